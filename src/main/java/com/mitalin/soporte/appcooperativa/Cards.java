/*
 * Holds one company card's numeric code and two image references, a normal one and a grey one;
 * there are no setters, so the values are fixed at construction.
 */
package com.mitalin.soporte.appcooperativa;

public class Cards {

    private int codigo_empresa;
    private String imagen_empresa,imagen_empresa_gris;

    public Cards(int codigo_empresa, String imagen_empresa,String imagen_empresa_gris) {
        this.codigo_empresa=codigo_empresa;
        this.imagen_empresa = imagen_empresa;
        this.imagen_empresa_gris=imagen_empresa_gris;
    }

    public int getCodigo_empresa(){
        return codigo_empresa;
    }
    public String getImagen_empresa() {
        return imagen_empresa;
    }

    public String getImagen_empresa_gris() {
        return imagen_empresa_gris;
    }
}
