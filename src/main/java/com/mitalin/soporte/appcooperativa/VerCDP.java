/*
 * Opens one movement in a two-tab screen. The movement's fields are read from the launching
 * Intent. Its description and available balance go into the toolbar, and the other five fields are
 * shared with two fragments through one argument Bundle. The fragments are held in static fields
 * because the static PlaceholderFragment.newInstance hands them to the pager adapter, so they must
 * be created and given arguments before the pager asks for pages. Paired listeners keep the tab
 * strip and the pager in step.
 */
package com.mitalin.soporte.appcooperativa;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

/**
 * Implements the listener interface of both tab fragments, so either fragment can call back into
 * this activity through onFragmentInteraction.
 */
public class VerCDP extends AppCompatActivity implements FragmentCDP_H.OnFragmentInteractionListener, FragmentCDP_C.OnFragmentInteractionListener {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * Static so that the static newInstance can return these instances; every onCreate replaces
     * both with fresh fragments.
     */
    private static FragmentCDP_H fragmentCDP_h;
    private static FragmentCDP_C fragmentCDP_c;
    private TextView toolbar_title, toolbar_subtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_cdp);

        toolbar_title = findViewById(R.id.toolbar_title_cdp);
        toolbar_subtitle = findViewById(R.id.toolbar_subtitle_cdp);

        fragmentCDP_h=new FragmentCDP_H();
        fragmentCDP_c = new FragmentCDP_C();

        // getStringExtra returns null for a key the Intent lacks, and the string concatenation
        // below then shows the subtitle as "Saldo Disponible:  null".
        String id_mov = getIntent().getStringExtra("id_mov");
        String tipo_mov = getIntent().getStringExtra("tipo_mov");
        String moneda_mov = getIntent().getStringExtra("moneda_mov");
        String descripcion_mov = getIntent().getStringExtra("descripcion_mov");
        String fecha_emision = getIntent().getStringExtra("fecha_emision");
        String saldo = getIntent().getStringExtra("saldo");
        String imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");

        toolbar_title.setText(descripcion_mov);
        toolbar_subtitle.setText("Saldo Disponible:  "+saldo);
        // One Bundle instance, holding five of the seven extras, is given to both fragments;
        // description and balance are used only in the toolbar.
        Bundle datosAEnviar = new Bundle();
        datosAEnviar.putString("id_mov", id_mov);
        datosAEnviar.putString("tipo_mov", tipo_mov);
        datosAEnviar.putString("moneda_mov", moneda_mov);
        datosAEnviar.putString("fecha_emision", fecha_emision);
        datosAEnviar.putString("Imagen_empresa_gris", imagen_empresa_gris);
        fragmentCDP_h.setArguments(datosAEnviar);
        fragmentCDP_c.setArguments(datosAEnviar);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The adapter works on the support FragmentManager, which matches the support Fragment
        // type returned by getItem.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);

        // Links both ways: swiping the pager moves the tab indicator, and tapping a tab moves the
        // pager to that page.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    //Espacio a utilizar
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Converts the zero-based pager position into the one-based number that newInstance
            // switches on: position 0 gives 1, the H fragment, and position 1 gives 2, the C
            // fragment.
            return PlaceholderFragment.newInstance(position + 1);
        }
        @Override
        public int getCount() {
            // Two pages, one for each case handled in newInstance.
            return 2;
        }
    }

    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";
        public PlaceholderFragment() {
        }
        /**
         * Creates nothing. It returns the shared static instance for section 1 or 2, and any other
         * number leaves the result null.
         */
        public static Fragment newInstance(int sectionNumber) {
            Fragment fragment = null;
            switch (sectionNumber){
                case 1:
                    fragment = fragmentCDP_h;
                    break;
                case 2:
                    fragment = fragmentCDP_c;
                    break;
            }
            return fragment;
        }
    }
}
