/*
 * Read-only card reply: it has getters and no setters, so its fields are filled by whatever
 * deserializes it and stay null when the reply lacks a key. It holds only the first and last
 * digits of the card number, never the full number.
 */
package br.com.norvolin.modulofinanceiro.dto;

import java.io.Serializable;

public class ClasseRetornoCartaoPagarme implements Serializable {
    private String object;
    private String id;
    /**
     * Boxed Boolean, so a missing valid key leaves null, and unboxing that into a boolean throws
     * NullPointerException.
     */
    private Boolean valid;
    private String brand;
    private String holder_name;
    private String first_digits;
    private String last_digits;
    private String country;
    private String customer;
    private String fingerprint;
    private String expiration_date;
    private String date_created;
    private String date_updated;

    public String getObject() {
        return object;
    }

    public String getId() {
        return id;
    }

    public Boolean getValid() {
        return valid;
    }

    public String getBrand() {
        return brand;
    }

    public String getHolder_name() {
        return holder_name;
    }

    public String getFirst_digits() {
        return first_digits;
    }

    public String getLast_digits() {
        return last_digits;
    }

    public String getCountry() {
        return country;
    }

    public String getCustomer() {
        return customer;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getExpiration_date() {
        return expiration_date;
    }

    public String getDate_created() {
        return date_created;
    }

    public String getDate_updated() {
        return date_updated;
    }
}
