/*
 * Callback invoked when an option row is chosen, with its holder and option.
 */
package gg.allabex.app.main.profile.openselect;

public interface OpenSelectAdapterOnItemClick
{
    void onOptionClick(OpenSelectOptionAdapter.OptionRowViewHolder holder, OpenSelectOption option);
}
