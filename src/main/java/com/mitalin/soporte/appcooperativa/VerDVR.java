/*
 * Shows one movement in two tabs. onCreate reads the movement's fields from the Intent, puts the
 * description and balance in the toolbar, and passes the remaining five fields through a single
 * Bundle to two fragments. Those fragments live in static fields, which the static
 * PlaceholderFragment.newInstance returns when the pager adapter asks for a page. Because of this,
 * the fragments must exist with their arguments set before the pager populates. Tab and page
 * selection are kept in sync by listeners registered on both sides.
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
 * Both tab fragments' listener interfaces are implemented, so either fragment's callback reaches
 * this activity's onFragmentInteraction.
 */
public class VerDVR extends AppCompatActivity implements FragmentDVR_H.OnFragmentInteractionListener,
        FragmentDVR_C.OnFragmentInteractionListener{

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * Static so the static newInstance can reach them; each onCreate overwrites them with new
     * instances.
     */
    private static FragmentDVR_H fragmentDVR_h;
    private static FragmentDVR_C fragmentDVR_c;
    private TextView toolbar_title, toolbar_subtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_dvr);

        toolbar_title = findViewById(R.id.toolbar_title_dvr);
        toolbar_subtitle = findViewById(R.id.toolbar_subtitle_dvr);

        // Created and given arguments before setAdapter, because getItem returns these exact
        // objects.
        fragmentDVR_h=new FragmentDVR_H();
        fragmentDVR_c = new FragmentDVR_C();

        // A missing extra comes back as null; the subtitle then reads "Saldo Disponible:  null".
        String id_mov = getIntent().getStringExtra("id_mov");
        String tipo_mov = getIntent().getStringExtra("tipo_mov");
        String moneda_mov = getIntent().getStringExtra("moneda_mov");
        String descripcion_mov = getIntent().getStringExtra("descripcion_mov");
        String fecha_emision = getIntent().getStringExtra("fecha_emision");
        String saldo = getIntent().getStringExtra("saldo");
        String imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");

        toolbar_title.setText(descripcion_mov);
        toolbar_subtitle.setText("Saldo Disponible:  "+saldo);
        // Both fragments receive this same Bundle object; descripcion_mov and saldo stay out of it
        // and feed only the toolbar.
        Bundle datosAEnviar = new Bundle();
        datosAEnviar.putString("id_mov", id_mov);
        datosAEnviar.putString("tipo_mov", tipo_mov);
        datosAEnviar.putString("moneda_mov", moneda_mov);
        datosAEnviar.putString("fecha_emision", fecha_emision);
        datosAEnviar.putString("Imagen_empresa_gris", imagen_empresa_gris);
        fragmentDVR_h.setArguments(datosAEnviar);
        fragmentDVR_c.setArguments(datosAEnviar);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Bound to the support FragmentManager, matching the support Fragment type that getItem
        // returns.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);

        // Page changes update the selected tab, and tab taps change the page, so neither control
        // drifts from the other.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Adds 1 to the pager position: position 0 maps to section 1 (the H fragment),
            // position 1 to section 2 (the C fragment).
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two sections newInstance recognises.
            return 2;
        }
    }

    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        /**
         * Returns the already-built static fragment for the section; a section other than 1 or 2
         * gives null.
         */
        public static Fragment newInstance(int sectionNumber) {
            Fragment fragment = null;
            switch (sectionNumber){
                case 1:
                    fragment = fragmentDVR_h;
                    break;
                case 2:
                    fragment = fragmentDVR_c;
                    break;
            }
            return  fragment;
        }
    }
}
