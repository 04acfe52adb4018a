package com.lantavel.tamilkeyboard.data;

/**
 * One row of the keyboardtamil table: date holds the word column and descipton holds the meaning
 * column.
 */
public class DataSave {
    public int id;
    public String date;
    public String descipton;

    public String getDescription() {
        return descipton;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDescription(String descipton) {
        this.descipton = descipton;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "DataSave{" +
                "id=" + id +
                ", date='" + date + '\'' +
                ", descipton='" + descipton + '\'' +
                '}';
    }
}
