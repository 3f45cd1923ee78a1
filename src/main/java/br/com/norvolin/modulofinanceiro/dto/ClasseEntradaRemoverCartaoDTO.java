package br.com.norvolin.modulofinanceiro.dto;

import java.io.Serializable;

public class ClasseEntradaRemoverCartaoDTO implements Serializable {
    private String cod;
    private String emp;
    private String tkn;
    private String id_cartao;

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setEmp(String emp) {
        this.emp = emp;
    }

    public void setTkn(String tkn) {
        this.tkn = tkn;
    }

    public void setId_cartao(String id_cartao) {
        this.id_cartao = id_cartao;
    }
}
