package br.com.norvolin.modulosiga.objetodominio;

/**
 * Settings of the SIGA module; SigaActivity only declares a field of this type.
 */
public class ClasseConfiguracaoModuloSiga {
}
