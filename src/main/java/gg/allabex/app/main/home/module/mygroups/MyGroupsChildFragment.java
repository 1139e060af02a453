/*
 * Empty base type shared by the two pages the groups pager shows.
 */
package gg.allabex.app.main.home.module.mygroups;

import gg.allabex.app.base.BaseFragment;

public class MyGroupsChildFragment extends BaseFragment
{
}
