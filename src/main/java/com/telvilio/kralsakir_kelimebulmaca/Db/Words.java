/*
 * Plain data holder for one puzzle word: its package and word ids, a photo id, four answer texts
 * q_0 to q_3 and twelve syllable texts s_0 to s_11. Game builds an array from the syllables whose
 * index is the slot number MyDatabase.getHint returns, and picks an answer from the q fields for
 * the reminder that onStop schedules. The text fields line up by name with the int flags of
 * my_words_status, which record what has been found.
 */
package com.telvilio.kralsakir_kelimebulmaca.Db;

public class Words {
    private int package_id;
    private int id;
    /**
     * The image id shown for this word; MyDatabaseTest expects updatePackageThumbnail(1, 51) to
     * copy the photo id of word 51 into package 1's thumbnail.
     */
    private int photo_id;
    /**
     * Answer texts, one per q flag of my_words_status; Game.onStop picks the first whose flag is
     * still 0 and falls back to q_0 when none is.
     */
    private String q_0;
    private String q_1;
    private String q_2;
    private String q_3;
    /**
     * Syllable texts in slot order: slot n is s_n, so Game's array of s_0 to s_11 depends on this
     * order, e.g. a hinted slot 7 shows getS_7().
     */
    private String s_0;
    private String s_1;
    private String s_2;
    private String s_3;
    private String s_4;
    private String s_5;
    private String s_6;
    private String s_7;
    private String s_8;
    private String s_9;
    private String s_10;
    private String s_11;

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPhoto_id() {
        return photo_id;
    }

    public void setPhoto_id(int photo_id) {
        this.photo_id = photo_id;
    }

    public String getQ_0() {
        return q_0;
    }

    public void setQ_0(String q_0) {
        this.q_0 = q_0;
    }

    public String getQ_1() {
        return q_1;
    }

    public void setQ_1(String q_1) {
        this.q_1 = q_1;
    }

    public String getQ_2() {
        return q_2;
    }

    public void setQ_2(String q_2) {
        this.q_2 = q_2;
    }

    public String getQ_3() {
        return q_3;
    }

    public void setQ_3(String q_3) {
        this.q_3 = q_3;
    }

    public String getS_0() {
        return s_0;
    }

    public void setS_0(String s_0) {
        this.s_0 = s_0;
    }

    public String getS_1() {
        return s_1;
    }

    public void setS_1(String s_1) {
        this.s_1 = s_1;
    }

    public String getS_2() {
        return s_2;
    }

    public void setS_2(String s_2) {
        this.s_2 = s_2;
    }

    public String getS_3() {
        return s_3;
    }

    public void setS_3(String s_3) {
        this.s_3 = s_3;
    }

    public String getS_4() {
        return s_4;
    }

    public void setS_4(String s_4) {
        this.s_4 = s_4;
    }

    public String getS_5() {
        return s_5;
    }

    public void setS_5(String s_5) {
        this.s_5 = s_5;
    }

    public String getS_6() {
        return s_6;
    }

    public void setS_6(String s_6) {
        this.s_6 = s_6;
    }

    public String getS_7() {
        return s_7;
    }

    public void setS_7(String s_7) {
        this.s_7 = s_7;
    }

    public String getS_8() {
        return s_8;
    }

    public void setS_8(String s_8) {
        this.s_8 = s_8;
    }

    public String getS_9() {
        return s_9;
    }

    public void setS_9(String s_9) {
        this.s_9 = s_9;
    }

    public String getS_10() {
        return s_10;
    }

    public void setS_10(String s_10) {
        this.s_10 = s_10;
    }

    public String getS_11() {
        return s_11;
    }

    public void setS_11(String s_11) {
        this.s_11 = s_11;
    }
}
