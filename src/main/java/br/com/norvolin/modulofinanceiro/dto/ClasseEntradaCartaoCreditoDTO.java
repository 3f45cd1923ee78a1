/*
 * Gathers three identification strings, the cartao_ attributes and a list of ids_veiculos into one
 * Serializable object, filled field by field through setters that store each argument without
 * checks. The accessors follow the JavaBeans pattern, so the property name derived from each one
 * matches its field: getCartao_id yields cartao_id, because only the first letter is lowercased.
 */
package br.com.norvolin.modulofinanceiro.dto;

import java.io.Serializable;
import java.util.List;

public class ClasseEntradaCartaoCreditoDTO implements Serializable {
    //CODIGO DO ASSOCIADO UTILIZADO NO SGA
    private String cod;
    //ID UTILIZADO NA EMPRESA
    private String emp;
    //TOKEN UTILIZADO PARA ACESSAR A EMPRESA
    private String tkn;

    /**
     * Each cartao_ value is held as text, including the dates and digit groups, so no parsing,
     * format check or range check happens here; a caller comparing cartao_expiration_date or
     * cartao_date_created must parse the string itself.
     */
    private String cartao_id;
    private String cartao_object;
    /**
     * Boxed Boolean rather than boolean, so it has three states: null when never set, true or
     * false; unboxing it into a primitive boolean while it is null throws NullPointerException.
     */
    private Boolean cartao_valid;
    private String cartao_brand;
    private String cartao_last_digits;
    private String cartao_first_digits;
    private String cartao_country;
    private String cartao_customer;
    private String cartao_expiration_date;
    private String cartao_holder_name;
    private String cartao_fingerprint;
    private String cartao_date_created;
    private String cartao_date_updated;

    /**
     * Null until setIds_veiculos is called; the setter keeps the caller's list reference, so later
     * changes to that list are visible through getIds_veiculos and the reverse.
     */
    private List<String> ids_veiculos;

    public String getCod() {
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public String getEmp() {
        return emp;
    }

    public void setEmp(String emp) {
        this.emp = emp;
    }

    public String getTkn() {
        return tkn;
    }

    public void setTkn(String tkn) {
        this.tkn = tkn;
    }

    public String getCartao_brand() {
        return cartao_brand;
    }

    public void setCartao_brand(String cartao_brand) {
        this.cartao_brand = cartao_brand;
    }

    public String getCartao_country() {
        return cartao_country;
    }

    public void setCartao_country(String cartao_country) {
        this.cartao_country = cartao_country;
    }

    public String getCartao_customer() {
        return cartao_customer;
    }

    public void setCartao_customer(String cartao_customer) {
        this.cartao_customer = cartao_customer;
    }

    public String getCartao_date_created() {
        return cartao_date_created;
    }

    public void setCartao_date_created(String cartao_date_created) {
        this.cartao_date_created = cartao_date_created;
    }

    public String getCartao_date_updated() {
        return cartao_date_updated;
    }

    public void setCartao_date_updated(String cartao_date_updated) {
        this.cartao_date_updated = cartao_date_updated;
    }

    public String getCartao_expiration_date() {
        return cartao_expiration_date;
    }

    public void setCartao_expiration_date(String cartao_expiration_date) {
        this.cartao_expiration_date = cartao_expiration_date;
    }

    public String getCartao_fingerprint() {
        return cartao_fingerprint;
    }

    public void setCartao_fingerprint(String cartao_fingerprint) {
        this.cartao_fingerprint = cartao_fingerprint;
    }

    public String getCartao_first_digits() {
        return cartao_first_digits;
    }

    public void setCartao_first_digits(String cartao_first_digits) {
        this.cartao_first_digits = cartao_first_digits;
    }

    public String getCartao_holder_name() {
        return cartao_holder_name;
    }

    public void setCartao_holder_name(String cartao_holder_name) {
        this.cartao_holder_name = cartao_holder_name;
    }

    public String getCartao_id() {
        return cartao_id;
    }

    public void setCartao_id(String cartao_id) {
        this.cartao_id = cartao_id;
    }

    public String getCartao_last_digits() {
        return cartao_last_digits;
    }

    public void setCartao_last_digits(String cartao_last_digits) {
        this.cartao_last_digits = cartao_last_digits;
    }

    public String getCartao_object() {
        return cartao_object;
    }

    public void setCartao_object(String cartao_object) {
        this.cartao_object = cartao_object;
    }

    /**
     * Returns the wrapper as stored, possibly null, so test it with Boolean.TRUE.equals(...) or a
     * null check before using it in a condition.
     */
    public Boolean getCartao_valid() {
        return cartao_valid;
    }

    public void setCartao_valid(Boolean cartao_valid) {
        this.cartao_valid = cartao_valid;
    }

    public List<String> getIds_veiculos() {
        return ids_veiculos;
    }

    public void setIds_veiculos(List<String> ids_veiculos) {
        this.ids_veiculos = ids_veiculos;
    }
}
