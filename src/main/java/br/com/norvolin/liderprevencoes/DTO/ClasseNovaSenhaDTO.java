/*
 * Holds the fields of the password change body. It has only setters, so values go in here and are
 * read only by whatever serializes the fields; the field names become the keys, and any field
 * never set stays null.
 */
package br.com.norvolin.liderprevencoes.DTO;

/**
 * SGA password change body (cod 99039); snake_case keys like the other SGA bodies.
 */
public class ClasseNovaSenhaDTO {

    private String cod;
    private String emp;
    private String cpf;
    private String tkn;
    private String nova_senha;
    private String extra_id;
    private String extra_dado;

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setEmp(String emp) {
        this.emp = emp;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setTkn(String tkn) {
        this.tkn = tkn;
    }

    /**
     * The camelCase parameter is stored in the snake_case field, so the key sent is nova_senha;
     * setExtraId and setExtraDado do the same.
     */
    public void setNovaSenha(String novaSenha) {
        nova_senha = novaSenha;
    }

    public void setExtraId(String extraId) {
        extra_id = extraId;
    }

    public void setExtraDado(String extraDado) {
        extra_dado = extraDado;
    }
}
