/*
 * Holds one loan subproduct card: subproduct code and image, product and company codes, associate
 * id and grey company image, fixed at construction. AdapterSubProductoPrestamos reads all six
 * values, using the two codes to choose the tap action.
 */
package com.mitalin.soporte.appcooperativa;

public class CardsSubProductoPrestamos {
    private int codigo_subproducto;
    private String imagen_subproducto;
    private int codigo_producto;
    private int codigo_empresa;
    private String idAsociado;
    private String imagen_empresa_gris;

    /**
     * Order is subproduct code, subproduct image, product code, company code, associate id, grey
     * image; the three int codes are adjacent, so swapped arguments still compile.
     */
    public CardsSubProductoPrestamos(int codigo_subproducto, String imagen_subproducto, int codigo_producto, int codigo_empresa, String idAsociado,String imagen_empresa_gris) {
        this.codigo_subproducto=codigo_subproducto;
        this.imagen_subproducto=imagen_subproducto;
        this.codigo_producto=codigo_producto;
        this.codigo_empresa=codigo_empresa;
        this.idAsociado=idAsociado;
        this.imagen_empresa_gris=imagen_empresa_gris;
    }

    public int getCodigo_subproducto() {
        return codigo_subproducto;
    }

    public String getImagen_subproducto() {
        return imagen_subproducto;
    }

    public int getCodigo_producto() {
        return codigo_producto;
    }

    public int getCodigo_empresa() {
        return codigo_empresa;
    }

    public String getIdAsociado() {
        return idAsociado;
    }

    public String getImagen_empresa_gris() {
        return imagen_empresa_gris;
    }
}
