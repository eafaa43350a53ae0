/*
 * Change listener that toggles an ExcelMoreSettingButton: on each doChange it swaps the arrow
 * icon, flips the button's flag, and then calls the subclass hook for the new state.
 */
package com.fr.plugin.excel.ui.attr.sheet.advanced.button;

import com.fr.design.event.UIObserverListener;

public abstract class MoreButtonUnfoldListener implements UIObserverListener {
    private final ExcelMoreSettingButton btn;

    public MoreButtonUnfoldListener(ExcelMoreSettingButton btn) {
        this.btn = btn;
    }

    @Override
    public void doChange() {
        // The flag is updated before the hook runs, so a hook that reads isUnfolded sees the new
        // state.
        if (btn.isUnfolded()) {
            btn.setIcon(ExcelMoreSettingButton.FOLDED);
            btn.setUnfolded(false);
            folded();
        } else {
            btn.setIcon(ExcelMoreSettingButton.UNFOLDED);
            btn.setUnfolded(true);
            unfolded();
        }
    }

    protected abstract void unfolded();

    protected abstract void folded();
}
