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
 * Shows one movement in three tabs. Intent extras fill the toolbar and are forwarded to all three
 * tab fragments.
 */
public class VerPRE extends AppCompatActivity implements FragmentPRE_H.OnFragmentInteractionListener,
        FragmentPRE_C.OnFragmentInteractionListener, FragmentPRE_G.OnFragmentInteractionListener{

    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link android.support.v4.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;


    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    /**
     * Static so the static PlaceholderFragment.newInstance can return them. onCreate replaces all
     * three each time it runs.
     */
    private static FragmentPRE_H fragmentPRE_h;
    private static FragmentPRE_C fragmentPRE_c;
    private static FragmentPRE_G fragmentPRE_g;
    private TextView toolbar_title, toolbar_subtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_pre);

        toolbar_title = findViewById(R.id.toolbar_title_pre);
        toolbar_subtitle = findViewById(R.id.toolbar_subtitle_pre);

        // The three fragments are built and given arguments before the adapter exists, so each one
        // holds its data when the pager first asks for it.
        fragmentPRE_h=new FragmentPRE_H();
        fragmentPRE_c = new FragmentPRE_C();
        fragmentPRE_g = new FragmentPRE_G();

        // getStringExtra returns null for a missing key. String concatenation then shows "Saldo
        // Disponible:  null" in the subtitle.
        String id_mov = getIntent().getStringExtra("id_mov");
        String tipo_mov = getIntent().getStringExtra("tipo_mov");
        String moneda_mov = getIntent().getStringExtra("moneda_mov");
        String descripcion_mov = getIntent().getStringExtra("descripcion_mov");
        String fecha_emision = getIntent().getStringExtra("fecha_emision");
        String saldo = getIntent().getStringExtra("saldo");
        String imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");

        toolbar_title.setText(descripcion_mov);
        toolbar_subtitle.setText("Saldo Disponible:  "+saldo);
        // One Bundle is shared by all three fragments. descripcion_mov and saldo go only to the
        // toolbar.
        Bundle datosAEnviar = new Bundle();
        datosAEnviar.putString("id_mov", id_mov);
        datosAEnviar.putString("tipo_mov", tipo_mov);
        datosAEnviar.putString("moneda_mov", moneda_mov);
        datosAEnviar.putString("fecha_emision", fecha_emision);
        datosAEnviar.putString("Imagen_empresa_gris", imagen_empresa_gris);
        fragmentPRE_h.setArguments(datosAEnviar);
        fragmentPRE_c.setArguments(datosAEnviar);
        fragmentPRE_g.setArguments(datosAEnviar);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);

        // Keeps tabs and pages in step both ways: swiping selects the tab, and tapping a tab moves
        // the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }


    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Pager positions 0, 1 and 2 map to sections 1, 2 and 3, which are the H, C and G
         * fragments in that order.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return PlaceholderFragment.newInstance(position + 1);
        }

        /**
         * Has to match the cases in newInstance. A higher count would make getItem return null.
         */
        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }
    }

    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        /**
         * Returns the shared fragment for the given section number,
         * or null if there is none.
         */
        public static Fragment newInstance(int sectionNumber) {
            Fragment fragment=null;

            switch (sectionNumber){
                // Case numbers are the pager position plus one, as passed from getItem.
                case 1:
                    fragment = fragmentPRE_h;
                    break;
                case 2:
                    fragment = fragmentPRE_c;
                    break;
                case 3:
                    fragment = fragmentPRE_g;
                    break;
            }
            return fragment;
        }
    }
}
