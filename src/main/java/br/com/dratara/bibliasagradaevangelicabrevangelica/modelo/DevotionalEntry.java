/*
 * Mutable holder of one devotional row, filled field by field through setters. Day and month can
 * be written, but only the three texts can be read back.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.modelo;

/**
 * One day's devotional from the devocional table.
 */
public class DevotionalEntry {

    private int day;
    private int month;
    /**
     * This stays null until setMessage is called; the devotional screen passes it straight to a
     * TextView.
     */
    private String message;
    private String reflection;
    private String prayer;

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReflection() {
        return reflection;
    }

    public void setReflection(String reflection) {
        this.reflection = reflection;
    }

    public String getPrayer() {
        return prayer;
    }

    public void setPrayer(String prayer) {
        this.prayer = prayer;
    }
}
