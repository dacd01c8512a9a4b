/*
 * Binds a list of Agenda contacts to RecyclerView rows, each showing a picture resource and a
 * name. onCreateViewHolder inflates a row and makes the adapter that row's click listener. onClick
 * then passes the clicked row view to the listener set through setOnClickListener, if there is
 * one, so the caller must work out the position from the view itself. The constructor keeps the
 * given list reference, and getItemCount and onBindViewHolder read that same list.
 */
package com.mitalin.soporte.appcooperativa;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the contacts with their picture and name. The adapter itself is the click listener of every
 * row and forwards each click to the listener given through setOnClickListener.
 */
public class AdapterAgenda extends RecyclerView.Adapter<AdapterAgenda.ViewHolderAgenda> implements View.OnClickListener{

    ArrayList<Agenda> ListAgenda;

    private Context mCtx;

    private View.OnClickListener listener;

    public AdapterAgenda(ArrayList<Agenda> listAgenda, Context mCtx) {
        this.ListAgenda = listAgenda;
        this.mCtx = mCtx;
    }

    @NonNull
    @Override
    public ViewHolderAgenda onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root the inflater ignores the row root's layout_ attributes, and
        // RecyclerView gives the row default layout params instead.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.lista_agenda,null,false);
        // Each created row gets this one shared listener, and recycled rows keep it, so every
        // position is covered.
        view.setOnClickListener(this);
        return new ViewHolderAgenda(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderAgenda holder, int position) {
        // getFoto holds a drawable resource id, so it goes through setImageResource. The position
        // indexes ListAgenda directly.
        holder.imgContacto.setImageResource(ListAgenda.get(position).getFoto());
        holder.txtNombre.setText(ListAgenda.get(position).getNombre());
    }

    @Override
    public int getItemCount() {
        return ListAgenda.size();
    }

    public void setOnClickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set, or after null was given, are dropped.
        if (listener!=null){
            listener.onClick(v);
        }
    }

    public class ViewHolderAgenda extends RecyclerView.ViewHolder {

        ImageView imgContacto;
        TextView txtNombre;

        public ViewHolderAgenda(@NonNull View itemView) {
            super(itemView);
            imgContacto = itemView.findViewById(R.id.imgContacto);
            txtNombre = itemView.findViewById(R.id.txtNombre);
        }
    }
}
