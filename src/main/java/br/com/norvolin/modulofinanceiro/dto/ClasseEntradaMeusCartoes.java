package br.com.norvolin.modulofinanceiro.dto;

import java.io.Serializable;

public class ClasseEntradaMeusCartoes implements Serializable {
    private String cod;
    private String emp;
    private String tkn;
    private String cpf;

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setEmp(String emp) {
        this.emp = emp;
    }

    public void setTkn(String tkn) {
        this.tkn = tkn;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }
}
