/*
 * Plain holder for the dialog's settings: nine text fields and five whole-number fields, all
 * public and each with a getter that returns it unchanged. There are no setters, so values are
 * written straight into the fields.
 */
package com.syvetor.business.bean;

/** The reward dialog a page asks for (JSON from the page): texts, gold amounts and closing rules. */
public class AdDialogBean {
    public String adPosition;
    public String btnBottomText;
    public String btnTopColor;
    public String btnTopTagText;
    public String btnTopText;
    public String currentGoldToMoney;
    public String subTitle;
    public String title;
    public String titleLogo;
    /**
     * A field never assigned keeps Java's default: 0 for these int fields and null for the text
     * fields above.
     */
    public int addGold;
    public int canClose;
    public int currentGold;
    /**
     * This is held as a plain int, and nothing in this class checks its range.
     */
    public int delayCloseSecond;
    public int titleLogoAnim;

    public String getAdPosition() {
        return adPosition;
    }

    public String getBtnBottomText() {
        return btnBottomText;
    }

    public String getBtnTopColor() {
        return btnTopColor;
    }

    public String getBtnTopTagText() {
        return btnTopTagText;
    }

    public String getBtnTopText() {
        return btnTopText;
    }

    public String getCurrentGoldToMoney() {
        return currentGoldToMoney;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleLogo() {
        return titleLogo;
    }

    public int getAddGold() {
        return addGold;
    }

    public int getCanClose() {
        return canClose;
    }

    public int getCurrentGold() {
        return currentGold;
    }

    public int getDelayCloseSecond() {
        return delayCloseSecond;
    }

    public int getTitleLogoAnim() {
        return titleLogoAnim;
    }
}
