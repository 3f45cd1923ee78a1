/*
 * Callback contract whose itemClickedFatura receives a clicked item of type T.
 */
package br.com.norvolin.modulofinanceiro.adapters;

public interface iAadapterListenerFatura<T> {
    void itemClickedFatura(T item);
}
