/*
 * List fragment type with no members beyond CoreObjectFragment's.
 */
package gg.allabex.app.main.base.coreobjectlist;

import gg.allabex.app.main.core.base.CoreObjectFragment;

public class CoreObjectListFragment extends CoreObjectFragment {
}
