/*
 * Holds the display state of one ItemAdapter row: its title, icon resource, divider flag, optional
 * info text and an optional switch with its checked state.
 */
package com.bellenor.tianshi.tab5;

public class ItemData {

    private String title;
    /**
     * ItemAdapter treats -1 as no icon.
     */
    private int iconRes;
    private boolean isDivider;
    /**
     * The three-argument constructor leaves this null, which hides the info text.
     */
    private String info;
    /**
     * Both switch flags start false, so a row shows the arrow until setShowSwitch(true) is called.
     */
    private boolean isShowSwitch = false;
    private boolean isSwitch = false;

    public ItemData(String title, int iconRes, boolean isDivider) {
        this.title = title;
        this.iconRes = iconRes;
        this.isDivider = isDivider;
    }

    public ItemData(String title, int iconRes, boolean isDivider, String info) {
        this.title = title;
        this.iconRes = iconRes;
        this.isDivider = isDivider;
        this.info = info;
    }

    public boolean isShowSwitch() {
        return isShowSwitch;
    }

    public void setShowSwitch(boolean showSwitch) {
        isShowSwitch = showSwitch;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    /**
     * Sets the checked state. ItemAdapter writes each toggle back here and reports it through its
     * listener.
     */
    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isDivider() {
        return isDivider;
    }

    public void setDivider(boolean divider) {
        isDivider = divider;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
