/*
 * Shows one card per entry of a list of Cards, each with its company image loaded by Glide, and
 * opens the Login activity when that image is tapped. RecyclerView calls onCreateViewHolder to
 * inflate list_layout and find its ImageView, then onBindViewHolder for each position to load the
 * image and attach a click listener. getItemCount ties the number of rows to the size of the list
 * given to the constructor.
 */
package com.mitalin.soporte.appcooperativa;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterCooperativas extends RecyclerView.Adapter<AdapterCooperativas.CardViewHolder> {

    private Context mCtx;
    private List<Cards> cardsList;

    public AdapterCooperativas(Context mCtx, List<Cards> cardsList) {
        this.mCtx = mCtx;
        this.cardsList = cardsList;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        final View view = inflater.inflate(R.layout.list_layout,null);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        Cards cards = cardsList.get(position);

        //loading the image
        Glide.with(mCtx)
        .load(cards.getImagen_empresa())
        .into(holder.imageView);

        // These values are captured at bind time. Each rebind installs a new listener that holds
        // the new row's values, so a recycled holder never opens the row it showed before.
        int codigo_empresa = cards.getCodigo_empresa();
        final String Imagen_empresa = cards.getImagen_empresa();
        final String Imagen_empresa_gris = cards.getImagen_empresa_gris();

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The company code is an int in Cards but travels to Login as a String extra, so 7
                // becomes "7". The receiving side must read it under the same key and as a String.
                String Codigo_De_Empresa = String.valueOf(codigo_empresa);

                Intent i = new Intent(mCtx, Login.class);
                i.putExtra("Codigo_De_Empresa",Codigo_De_Empresa);
                i.putExtra("Imagen_empresa",Imagen_empresa);
                i.putExtra("Imagen_empresa_gris",Imagen_empresa_gris);
                mCtx.startActivity(i);
            }
        });

    }



    @Override
    public int getItemCount() {
        return cardsList.size();
    }

    class CardViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public CardViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
