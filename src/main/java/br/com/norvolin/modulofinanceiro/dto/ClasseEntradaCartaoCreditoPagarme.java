/*
 * Request body for card validation with the processor: holder name, number, expiration date,
 * security code and hash are held as plain strings, each with a getter and setter, and nothing
 * here checks their format or length.
 */
package br.com.norvolin.modulofinanceiro.dto;

/**
 * Card validation body for the card processor; field names are its keys.
 */
public class ClasseEntradaCartaoCreditoPagarme {

    /**
     * As text, the number keeps leading zeros and any grouping the user typed; no digits-only
     * check is made.
     */
    private String card_number;
    private String card_holder_name;
    private String card_expiration_date;
    private String card_cvv;
    private String card_hash;

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getCard_holder_name() {
        return card_holder_name;
    }

    public void setCard_holder_name(String card_holder_name) {
        this.card_holder_name = card_holder_name;
    }

    public String getCard_expiration_date() {
        return card_expiration_date;
    }

    public void setCard_expiration_date(String card_expiration_date) {
        this.card_expiration_date = card_expiration_date;
    }

    public String getCard_cvv() {
        return card_cvv;
    }

    public void setCard_cvv(String card_cvv) {
        this.card_cvv = card_cvv;
    }

    public String getCard_hash() {
        return card_hash;
    }

    public void setCard_hash(String card_hash) {
        this.card_hash = card_hash;
    }
}
