package br.com.norvolin.liderprevencoes.ObjetoDominio;

/**
 * One drawer entry: its label and the name of its drawable icon.
 */
public class ClasseMenuLateral {

    private String NomeMenu;
    private String IconeMenu;

    public String getNomeMenu() {
        return NomeMenu;
    }

    public void setNomeMenu(String nomeMenu) {
        NomeMenu = nomeMenu;
    }

    public String getIconeMenu() {
        return IconeMenu;
    }

    public void setIconeMenu(String iconeMenu) {
        IconeMenu = iconeMenu;
    }
}
