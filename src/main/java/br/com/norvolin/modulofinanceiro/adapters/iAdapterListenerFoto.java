package br.com.norvolin.modulofinanceiro.adapters;

/**
 * Callbacks of a photo cell, used by AdapterFotos: the delete button and a tap on the photo.
 */
public interface iAdapterListenerFoto<T> {
    void itemClickedFotoDelete(T item);
    void itemClickedFotoPopUp(T item);
}
