package com.teltevo.lover.test.model;

/**
 * One love quote with its author and the language code it is written in.
 */
public class Quote {
    private String quote;
    private String author;
    private String language;

    public Quote(String quote, String author, String language) {
        this.quote = quote;
        this.author = author;
        this.language = language;
    }

    public String getQuote() {
        return quote;
    }

    public String getAuthor() {
        return author;
    }

    public String getLanguage() {
        return language;
    }
}
