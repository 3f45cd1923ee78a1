package br.com.norvolin.modulosiga.dto;

/**
 * Body of the SIGA login (usuario/autenticar); Gson writes the field names as the JSON keys.
 */
public class AutenticaoUsuarioDTO {
    private String usuario;
    private String senha;
    private String token;

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
