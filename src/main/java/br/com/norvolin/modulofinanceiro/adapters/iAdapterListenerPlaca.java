/*
 * Callback that AdapterListaPlacas invokes with the vehicle whose row was tapped.
 */
package br.com.norvolin.modulofinanceiro.adapters;

public interface iAdapterListenerPlaca<T> {
    void itemClickedPlacas(T item);
}
