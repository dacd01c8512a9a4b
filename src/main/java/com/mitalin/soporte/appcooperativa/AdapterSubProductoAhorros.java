/*
 * Shows the sub-products of a product as image cards and reacts to taps by sub-product. One pair
 * of codes opens SubProducto_AhorroPlus1, another shows a maintenance Toast, and the rest do
 * nothing beyond the press animation. onBindViewHolder loads the sub-product image with Glide and
 * captures the row's codes, associate id and grey company image for the card's click listener.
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
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterSubProductoAhorros extends RecyclerView.Adapter<AdapterSubProductoAhorros.SubProductoAhorrosViewHolder> {

    private Context mCtx;
    private List<CardsSubProductoAhorros> cardsList;

    public AdapterSubProductoAhorros(Context mCtx, List<CardsSubProductoAhorros> cardsList) {
        this.mCtx = mCtx;
        this.cardsList = cardsList;
    }

    @Override
    public SubProductoAhorrosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        final View view = inflater.inflate(R.layout.list_layout,null);
        return new SubProductoAhorrosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubProductoAhorrosViewHolder holder, int position) {
        CardsSubProductoAhorros cards = cardsList.get(position);

        //loading the image
        Glide.with(mCtx)
        .load(cards.getImagen_subproducto())
        .into(holder.imageView);

        final int codigo_empresa = cards.getCodigo_empresa();
        final int codigo_producto = cards.getCodigo_producto();
        final int codigo_subproducto = cards.getCodigo_subproducto();
        final String IDAsociado = cards.getIdAsociado();
        final String Imagen_empresa_gris = cards.getImagen_empresa_gris();

        holder.CardViewProductos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.setAlpha(0.5f);
                v.setScaleX(0.95f);
                v.setScaleY(0.95f);

                v.animate().scaleX(1f).scaleY(1f).alpha(1.0f).setDuration(200).start();

                // This uses the non-short-circuit &, so both comparisons always run; with plain
                // int comparisons the result is the same as with &&. Product 2 with sub-product 1
                // opens SubProducto_AhorroPlus1 with three codes as Strings, so 5, 2 and 1 become
                // "5", "2" and "1", plus the associate id and the grey image. Unlike
                // AdapterProductos, no colour company image is passed.
                if ((codigo_producto == 2) & (codigo_subproducto == 1)) {
                    String Codigo_De_Empresa = String.valueOf(codigo_empresa);
                    String Codigo_De_Producto = String.valueOf(codigo_producto);
                    String Codigo_De_Sub_Producto = String.valueOf(codigo_subproducto);

                    Intent i = new Intent(mCtx, SubProducto_AhorroPlus1.class);
                    i.putExtra("Codigo_De_Empresa",Codigo_De_Empresa);
                    i.putExtra("Codigo_De_Producto",Codigo_De_Producto);
                    i.putExtra("Codigo_De_Sub_Producto",Codigo_De_Sub_Producto);
                    i.putExtra("IDAsociado",IDAsociado);
                    i.putExtra("Imagen_empresa_gris",Imagen_empresa_gris);
                    mCtx.startActivity(i);
                }

                // Product 2 with sub-product 2 stays on this screen and only shows a long Toast;
                // no activity starts.
                if ((codigo_producto == 2) & (codigo_subproducto == 2)) {
                    Toast.makeText(mCtx,"ESTIMADO CLIENTE ESTA OPERACION SE ENCUENTRA EN MANTENIMIENTO", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return cardsList.size();
    }

    /**
     * Finds imageView and CardViewProductos in list_layout, the same ids AdapterProductos relies
     * on. Renaming either id in that layout affects every adapter that inflates it.
     */
    class SubProductoAhorrosViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        CardView CardViewProductos;

        public SubProductoAhorrosViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            CardViewProductos = itemView.findViewById(R.id.CardViewProductos);
        }
    }
}
