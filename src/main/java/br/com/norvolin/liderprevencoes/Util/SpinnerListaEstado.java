/*
 * Builds a fixed list for a state picker, with a prompt string at index 0 followed by 27
 * two-letter codes.
 */
package br.com.norvolin.liderprevencoes.Util;

import java.util.ArrayList;
import java.util.List;

public class SpinnerListaEstado {
    /**
     * Index 0 holds the prompt, not a code, so position 0 means no state was chosen and the codes
     * sit at 1 through 27.
     */
    List<String> RetornarCidades = new ArrayList<>();

    /**
     * The constructor is package-private, so only this package can build the list, and each
     * instance fills its own copy.
     */
    SpinnerListaEstado(){
        RetornarCidades.add("Selecione seu estado:");
        RetornarCidades.add("AC");
        RetornarCidades.add("AL");
        RetornarCidades.add("AP");
        RetornarCidades.add("AM");
        RetornarCidades.add("BA");
        RetornarCidades.add("CE");
        RetornarCidades.add("DF");
        RetornarCidades.add("ES");
        RetornarCidades.add("GO");
        RetornarCidades.add("MA");
        RetornarCidades.add("MT");
        RetornarCidades.add("MS");
        RetornarCidades.add("MG");
        RetornarCidades.add("PA");
        RetornarCidades.add("PB");
        RetornarCidades.add("PR");
        RetornarCidades.add("PE");
        RetornarCidades.add("PI");
        RetornarCidades.add("RJ");
        RetornarCidades.add("RN");
        RetornarCidades.add("RS");
        RetornarCidades.add("RO");
        RetornarCidades.add("RR");
        RetornarCidades.add("SC");
        RetornarCidades.add("SP");
        RetornarCidades.add("SE");
        RetornarCidades.add("TO");


    }
}
