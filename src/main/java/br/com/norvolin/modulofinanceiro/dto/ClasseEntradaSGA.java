package br.com.norvolin.modulofinanceiro.dto;

import java.io.Serializable;

/**
 * What every SGA call carries: the operation code, the association (emp) and the encrypted
 * session token (tkn).
 */
public class ClasseEntradaSGA implements Serializable {
    private String cod;
    private String emp;
    private String tkn;

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setEmp(String emp) {
        this.emp = emp;
    }

    public void setTkn(String tkn) {
        this.tkn = tkn;
    }
}
