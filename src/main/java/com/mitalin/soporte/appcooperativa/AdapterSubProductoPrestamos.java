/*
 * Shows a list of loan subproduct cards in a RecyclerView: each row loads the subproduct image
 * with Glide and reacts to taps on its card. A tap first plays a short press animation, then picks
 * an action from the product and subproduct codes of that row. Pair (1,1) opens
 * SubProducto_PrestaPlus1 with the company, product and subproduct codes as String extras plus the
 * associate id and grey company image; pair (1,2) shows a maintenance Toast. Any other pair gets
 * only the animation. The list passed to the constructor is the one read by position and counted
 * by getItemCount.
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

public class AdapterSubProductoPrestamos extends RecyclerView.Adapter<AdapterSubProductoPrestamos.SubProductoPrestamosViewHolder> {
    private Context mCtx;
    private List<CardsSubProductoPrestamos> cardsList;


    public AdapterSubProductoPrestamos(Context mCtx, List<CardsSubProductoPrestamos> cardsList) {
        this.mCtx = mCtx;
        this.cardsList = cardsList;
    }

    @Override
    public SubProductoPrestamosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.list_layout, null);
        return new SubProductoPrestamosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubProductoPrestamosViewHolder holder, int position) {
        // Values are copied into final locals so the click listener keeps the data of the row as
        // it was bound, even if the holder is later rebound to another position.
        final CardsSubProductoPrestamos prestamos = cardsList.get(position);

        Glide.with(mCtx).load(prestamos.getImagen_subproducto()).into(holder.imageView);

        final int codigo_empresa=prestamos.getCodigo_empresa();
        final int codigo_producto= prestamos.getCodigo_producto();
        final int codigo_subproducto= prestamos.getCodigo_subproducto();
        final String IDAsociado = prestamos.getIdAsociado();
        final String Imagen_empresa_gris = prestamos.getImagen_empresa_gris();

        holder.CardViewProductos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card jumps to half opacity and 95% size, then animates back to full opacity
                // and size over 200 ms, giving tap feedback before the action runs.
                v.setAlpha(0.5f);
                v.setScaleX(0.95f);
                v.setScaleY(0.95f);
                v.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .alpha(1.0f)
                        .setDuration(200)
                        .start();
                // Both comparisons are evaluated by the non-short-circuit &, which gives the same
                // result as && for these int checks.
                if (codigo_producto == 1 & codigo_subproducto == 1) {
                    // Codes are turned into Strings by concatenation, so a code of 1 travels as
                    // the extra "1", not as an int extra.
                    String Codigo_De_Empresa = "" + codigo_empresa;
                    String Codigo_De_Producto = "" + codigo_producto;
                    String Codigo_De_Sub_Producto = "" + codigo_subproducto;

                    Intent fichasubproductoprestamos = new Intent(mCtx, SubProducto_PrestaPlus1.class);
                    fichasubproductoprestamos.putExtra("Codigo_De_Empresa", Codigo_De_Empresa);
                    fichasubproductoprestamos.putExtra("Codigo_De_Producto", Codigo_De_Producto);
                    fichasubproductoprestamos.putExtra("Codigo_De_Sub_Producto", Codigo_De_Sub_Producto);
                    fichasubproductoprestamos.putExtra("IDAsociado", IDAsociado);
                    fichasubproductoprestamos.putExtra("Imagen_empresa_gris", Imagen_empresa_gris);
                    mCtx.startActivity(fichasubproductoprestamos);

                }
                // This check is separate rather than an else branch, but it cannot match when the
                // first one did, since the subproduct codes differ.
                if (codigo_producto == 1 & codigo_subproducto == 2) {

                    Toast.makeText(mCtx, "ESTIMADO CLIENTE ESTA OPERACION SE ENCUENTRA EN MANTENIMIENTO", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cardsList.size();
    }

    /**
     * Looks up the image and card views once per inflated row, so onBindViewHolder can reuse them
     * for each position it binds.
     */
    class SubProductoPrestamosViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        CardView CardViewProductos;

        public SubProductoPrestamosViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            CardViewProductos= itemView.findViewById(R.id.CardViewProductos);
        }
    }

}
