// Backend replacement (stubs/backend): serves the banner images that associacao.json's ListaBanners links to.
package backend;

import java.nio.file.NoSuchFileException;

final class RotasBanners {
    private static final String PREFIXO = "/imagens/banners/";

    private RotasBanners() {
    }

    static void registrar() {
        ServidorBackend.rotaPrefixo(PREFIXO, req -> {
            String nome = req.caminho.substring(PREFIXO.length());
            if (!nome.matches("[\\w-]+\\.png")) {
                return Resposta.texto(404, "Imagem não encontrada.");
            }
            try {
                return Resposta.arquivo("image/png", Dados.bytes("banners/" + nome));
            } catch (NoSuchFileException e) {
                return Resposta.texto(404, "Imagem não encontrada.");
            }
        });
    }
}
