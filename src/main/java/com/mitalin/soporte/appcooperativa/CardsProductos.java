/*
 * Holds the data of one product card: product code and image, company code, associate id, and the
 * company's normal and grey images, all fixed at construction and only read through getters.
 */
package com.mitalin.soporte.appcooperativa;

public class CardsProductos {
    private int codigo_producto;
    private String imagen_producto,imagen_empresa,imagen_empresa_gris;
    private int codigo_empresa;
    private String idAsociado;

    /**
     * Parameter order differs from field order: the company code comes third, after the product
     * image, then the associate id, then both company images.
     */
    public CardsProductos(int codigo_producto, String imagen_producto, int codigo_empresa,String idAsociado,String imagen_empresa,String imagen_empresa_gris) {
        this.codigo_producto = codigo_producto;
        this.imagen_producto = imagen_producto;
        this.codigo_empresa= codigo_empresa;
        this.idAsociado=idAsociado;
        this.imagen_empresa=imagen_empresa;
        this.imagen_empresa_gris=imagen_empresa_gris;
    }

    public int getCodigo_producto() {
        return codigo_producto;
    }
    public String getImagen_producto() {

        return imagen_producto;
    }
    public int getCodigo_empresa() {

        return codigo_empresa;
    }
    public String getIdAsociado() {

        return idAsociado;
    }

    public String getImagen_empresa() {
        return imagen_empresa;
    }

    public String getImagen_empresa_gris() {
        return imagen_empresa_gris;
    }

}
