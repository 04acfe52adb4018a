package com.lantavel.tamilkeyboard.data;

/**
 * One row of the keyboardtamil table: word holds the word column and description holds the
 * meaning column.
 */
public class DataSave {
    public int id;
    public String word;
    public String description;

    public String getDescription() {
        return description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public String toString() {
        return "DataSave{" +
                "id=" + id +
                ", word='" + word + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
