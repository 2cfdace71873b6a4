/*
 * Plain data holder for one word's progress row, the int counterpart of Words: flags q_0 to q_3
 * for the answers and s_0 to s_11 for the syllable slots, plus the word's status, a countdown
 * value, a star value and a timestamp. Game.onStop reads the q flags to find an answer still at 0,
 * and MyDatabaseTest reads these fields to check what updateKey, updateCountDown, updateStar,
 * setWordToFinish and setToReplay stored.
 */
package com.telvilio.kralsakir_kelimebulmaca.Db;

public class my_words_status {
    private int package_id;
    private int word_id;
    /**
     * MyDatabaseTest expects 2 once setWordToFinish has run on the word and 3 after setToReplay.
     */
    private int word_status;
    /**
     * 1 once the matching answer of Words is found, as find(2, 7) in MyDatabaseTest sets q_2; 0
     * while it is still open, which Game.onStop takes to mean unfound.
     */
    private int q_0;
    private int q_1;
    private int q_2;
    private int q_3;
    /**
     * 1 once the syllable in that slot is found; MyDatabaseTest expects s_7 to return to 0 when
     * the word is finished.
     */
    private int s_0;
    private int s_1;
    private int s_2;
    private int s_3;
    private int s_4;
    private int s_5;
    private int s_6;
    private int s_7;
    private int s_8;
    private int s_9;
    private int s_10;
    private int s_11;
    /**
     * Holds what updateCountDown stored, e.g. 30; MyDatabaseTest expects 60 after setWordToFinish.
     */
    private int countDown;
    /**
     * Set by updateStar, e.g. 2; MyDatabaseTest expects 3 after setToReplay.
     */
    private int star;
    private long timeStamp;

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public int getWord_id() {
        return word_id;
    }

    public void setWord_id(int word_id) {
        this.word_id = word_id;
    }

    public int getWord_status() {
        return word_status;
    }

    public void setWord_status(int word_status) {
        this.word_status = word_status;
    }

    public int getQ_0() {
        return q_0;
    }

    public void setQ_0(int q_0) {
        this.q_0 = q_0;
    }

    public int getQ_1() {
        return q_1;
    }

    public void setQ_1(int q_1) {
        this.q_1 = q_1;
    }

    public int getQ_2() {
        return q_2;
    }

    public void setQ_2(int q_2) {
        this.q_2 = q_2;
    }

    public int getQ_3() {
        return q_3;
    }

    public void setQ_3(int q_3) {
        this.q_3 = q_3;
    }

    public int getS_0() {
        return s_0;
    }

    public void setS_0(int s_0) {
        this.s_0 = s_0;
    }

    public int getS_1() {
        return s_1;
    }

    public void setS_1(int s_1) {
        this.s_1 = s_1;
    }

    public int getS_2() {
        return s_2;
    }

    public void setS_2(int s_2) {
        this.s_2 = s_2;
    }

    public int getS_3() {
        return s_3;
    }

    public void setS_3(int s_3) {
        this.s_3 = s_3;
    }

    public int getS_4() {
        return s_4;
    }

    public void setS_4(int s_4) {
        this.s_4 = s_4;
    }

    public int getS_5() {
        return s_5;
    }

    public void setS_5(int s_5) {
        this.s_5 = s_5;
    }

    public int getS_6() {
        return s_6;
    }

    public void setS_6(int s_6) {
        this.s_6 = s_6;
    }

    public int getS_7() {
        return s_7;
    }

    public void setS_7(int s_7) {
        this.s_7 = s_7;
    }

    public int getS_8() {
        return s_8;
    }

    public void setS_8(int s_8) {
        this.s_8 = s_8;
    }

    public int getS_9() {
        return s_9;
    }

    public void setS_9(int s_9) {
        this.s_9 = s_9;
    }

    public int getS_10() {
        return s_10;
    }

    public void setS_10(int s_10) {
        this.s_10 = s_10;
    }

    public int getS_11() {
        return s_11;
    }

    public void setS_11(int s_11) {
        this.s_11 = s_11;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
