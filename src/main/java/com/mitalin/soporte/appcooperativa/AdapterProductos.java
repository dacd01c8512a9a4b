/*
 * Shows a company's products as image cards and, on a tap, opens the screen for that product code.
 * The company, product and associate identifiers and both company images are passed along.
 * onBindViewHolder loads the product image with Glide and captures the row's codes and strings in
 * final locals that the card's click listener uses. Codes 1 to 4 each select one activity. It
 * reuses list_layout, the layout AdapterCooperativas inflates, and expects it to hold both
 * imageView and CardViewProductos.
 */
package com.mitalin.soporte.appcooperativa;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterProductos extends RecyclerView.Adapter<AdapterProductos.ProductosViewHolder> {

    private Context mCtx;
    private List<CardsProductos> cardsList;

    public AdapterProductos(Context mCtx, List<CardsProductos> cardsList) {
        this.mCtx = mCtx;
        this.cardsList = cardsList;
    }

    @Override
    public ProductosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        final View view = inflater.inflate(R.layout.list_layout,null);
        return new ProductosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductosViewHolder holder, int position) {
        CardsProductos cards = cardsList.get(position);

        //loading the image
        Glide.with(mCtx)
        .load(cards.getImagen_producto())
        .into(holder.imageView);

        // Final locals let the anonymous listener read them. Each bind installs a fresh listener,
        // so a recycled holder opens the row it currently shows.
        final int codigo_empresa = cards.getCodigo_empresa();
        final int codigo_producto = cards.getCodigo_producto();
        final String IDAsociado = cards.getIdAsociado();
        final String Imagen_empresa = cards.getImagen_empresa();
        final String Imagen_empresa_gris = cards.getImagen_empresa_gris();

        // The press animation runs before any navigation: half opacity and 95% scale, restored
        // over 200 ms.
        holder.CardViewProductos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.setAlpha(0.5f);
                v.setScaleX(0.95f);
                v.setScaleY(0.95f);

                v.animate().scaleX(1f).scaleY(1f).alpha(1.0f).setDuration(200).start();

                // Product code 1 opens SubProducto_Prestamos, 2 opens SubProducto_Ahorros, 3 opens
                // MenuPrincipal and 4 opens PrestamoPreaprobado; any other code only animates. The
                // branches test one int, so at most one matches. Codes travel as Strings, so
                // company 5 and product 1 become "5" and "1", under the same five keys in every
                // branch.
                if (codigo_producto == 1) {
                    String Codigo_De_Empresa = String.valueOf(codigo_empresa);
                    String Codigo_De_Producto = String.valueOf(codigo_producto);

                    Intent i = new Intent(mCtx, SubProducto_Prestamos.class);
                    i.putExtra("Codigo_De_Empresa",Codigo_De_Empresa);
                    i.putExtra("Codigo_De_Producto",Codigo_De_Producto);
                    i.putExtra("IDAsociado",IDAsociado);
                    i.putExtra("Imagen_empresa",Imagen_empresa);
                    i.putExtra("Imagen_empresa_gris",Imagen_empresa_gris);
                    mCtx.startActivity(i);
                }

                if (codigo_producto == 2) {
                    String Codigo_De_Empresa = String.valueOf(codigo_empresa);
                    String Codigo_De_Producto = String.valueOf(codigo_producto);

                    Intent i = new Intent(mCtx, SubProducto_Ahorros.class);
                    i.putExtra("Codigo_De_Empresa",Codigo_De_Empresa);
                    i.putExtra("Codigo_De_Producto",Codigo_De_Producto);
                    i.putExtra("IDAsociado",IDAsociado);
                    i.putExtra("Imagen_empresa",Imagen_empresa);
                    i.putExtra("Imagen_empresa_gris",Imagen_empresa_gris);
                    mCtx.startActivity(i);
                }

                if (codigo_producto == 3) {
                    String Codigo_De_Empresa = String.valueOf(codigo_empresa);
                    String Codigo_De_Producto = String.valueOf(codigo_producto);

                    // Product 3 goes to MenuPrincipal rather than a sub-product screen, still with
                    // the full set of five extras.
                    Intent i = new Intent(mCtx, MenuPrincipal.class);
                    i.putExtra("Codigo_De_Empresa",Codigo_De_Empresa);
                    i.putExtra("Codigo_De_Producto",Codigo_De_Producto);
                    i.putExtra("IDAsociado",IDAsociado);
                    i.putExtra("Imagen_empresa",Imagen_empresa);
                    i.putExtra("Imagen_empresa_gris",Imagen_empresa_gris);
                    mCtx.startActivity(i);
                }

                if (codigo_producto == 4) {
                    String Codigo_De_Empresa = String.valueOf(codigo_empresa);
                    String Codigo_De_Producto = String.valueOf(codigo_producto);

                    Intent i = new Intent(mCtx, PrestamoPreaprobado.class);
                    i.putExtra("Codigo_De_Empresa",Codigo_De_Empresa);
                    i.putExtra("Codigo_De_Producto",Codigo_De_Producto);
                    i.putExtra("IDAsociado",IDAsociado);
                    i.putExtra("Imagen_empresa",Imagen_empresa);
                    i.putExtra("Imagen_empresa_gris",Imagen_empresa_gris);
                    mCtx.startActivity(i);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return cardsList.size();
    }

    /**
     * Both views come from list_layout by id. If CardViewProductos is absent there, findViewById
     * gives null and attaching the listener in onBindViewHolder fails.
     */
    class ProductosViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        CardView CardViewProductos;

        public ProductosViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            CardViewProductos = itemView.findViewById(R.id.CardViewProductos);
        }
    }
}
