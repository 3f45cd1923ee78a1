/*
 * Wraps a single list of ClasseTipoVeiculoBaseSGA with a getter and setter.
 */
package br.com.norvolin.modulofinanceiro.dto;

import br.com.norvolin.modulofinanceiro.objetodominio.ClasseTipoVeiculoBaseSGA;

import java.util.List;

public class ClasseRetornoFotoGuiaRevistoria {

    /**
     * The field is public, so code can assign it directly and bypass setTipoVeiculoBaseSga; it
     * stays null until assigned.
     */
    public List <ClasseTipoVeiculoBaseSGA> TipoVeiculoBaseSga;

    public List<ClasseTipoVeiculoBaseSGA> getTipoVeiculoBaseSga() {
        return TipoVeiculoBaseSga;
    }

    public void setTipoVeiculoBaseSga(List<ClasseTipoVeiculoBaseSGA> tipoVeiculoBaseSga) {
        TipoVeiculoBaseSga = tipoVeiculoBaseSga;
    }
}
