/*
 * Binds a list of ShowData entries to card_row cards in a RecyclerView. Each card shows a place's
 * name, its distance formatted by GetDistance, and a round photo that Picasso fetches from the
 * Places photo endpoint. Taps on a card or its arrow read the place ID at the holder's current
 * adapter position and open an IndividualResult fragment through ChangeFragment. A private helper
 * can also fetch a place's details with Retrofit and open their URL with an ACTION_VIEW intent.
 */
package com.ex.shahparan.findplacesnearme.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ex.shahparan.findplacesnearme.R;
import com.ex.shahparan.findplacesnearme.distancecalculation.GetDistance;
import com.ex.shahparan.findplacesnearme.fragment.ChangeFragment;
import com.ex.shahparan.findplacesnearme.fragment.IndividualResult;
import com.ex.shahparan.findplacesnearme.json_pojo_ind.Example;
import com.ex.shahparan.findplacesnearme.model_show_data.ShowData;
import com.ex.shahparan.findplacesnearme.retrofit.ApiInterface;
import com.ex.shahparan.findplacesnearme.retrofit.RetrofitApiClient;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    /**
     * Read by index on every bind and click; its size is the item count.
     */
    private List<ShowData> showData;
    private Context context;
    /**
     * Both fields are overwritten on each bind, so they only ever hold the values of the last
     * bound row.
     */
    private GetDistance getDistance;
    private String photoUrl;


    public DataAdapter(List<ShowData> showData, Context context) {
        this.showData = showData;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so the card's layout params resolve, but attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.name.setText(showData.get(i).getName());
        // The stored distance is in meters; for example 1234 m is shown as "1.2 km".
        getDistance = new GetDistance(showData.get(i).getDistance());
        viewHolder.distance.setText(getDistance.getDistance());
        // The row's photo reference and the key from resources form a Places photo request capped
        // at 300 by 300 pixels.
        photoUrl = "https://maps.googleapis.com/maps/api/place/photo?photoreference=" + showData.get(i).getPhotoID() + "&sensor=false&maxheight=300&maxwidth=300&key=" + context.getString(R.string.app_API_Key);
        // fit waits for the view to be measured, and centerCrop fills the circle without
        // stretching.
        Picasso.get().load(photoUrl).fit().centerCrop().into(viewHolder.circleImageView);
    }

    @Override
    public int getItemCount() {
        return showData.size();
    }

    // HOLDER INNER CLASS
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name, distance, address, placeID;
        private ImageView arrow;
        private CircleImageView circleImageView;
        private CardView cardView;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            distance = view.findViewById(R.id.distance);
            circleImageView = view.findViewById(R.id.profile_image);
            arrow = view.findViewById(R.id.goToIndividualDetails);
            cardView = view.findViewById(R.id.cardViewMainList);

            name.setOnClickListener(this);
            distance.setOnClickListener(this);
            arrow.setOnClickListener(this);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Views are matched by ID. getAdapterPosition gives the row's current position, so the
            // right place is used after items shift.
            if (v.getId() == arrow.getId()) {
                showIndividualDetails(showData.get(getAdapterPosition()).getPlaceID());
            }
            if (v.getId() == cardView.getId()) {
                showIndividualDetails(showData.get(getAdapterPosition()).getPlaceID());
            }
        }
    }

    /**
     * Sends the place ID under the "placeid" argument key and swaps in the details fragment tagged
     * "individual".
     */
    private void showIndividualDetails(String placeID) {
        Bundle bundle = new Bundle();
        bundle.putString("placeid", placeID);

        IndividualResult individualResult = new IndividualResult();
        individualResult.setArguments(bundle);

        // ChangeFragment casts its context to FragmentActivity, so context must be that activity,
        // not an application context.
        ChangeFragment changeFragment = new ChangeFragment(context);
        changeFragment.changeFragment(individualResult, "individual");
    }

    /**
     * Asks the details endpoint for the place asynchronously, then hands the returned URL to
     * whichever app handles ACTION_VIEW for it.
     */
    private void gotoGoogleMap(String placeID) {
        ApiInterface apiService = RetrofitApiClient.getApiClient().create(ApiInterface.class);
        Call<Example> call = apiService.getJSONIndividual(placeID, context.getString(R.string.app_API_Key));
        call.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                try {
                    // A missing body, result or URL throws NullPointerException here, which is
                    // caught so nothing opens.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getResult().getUrl()));
                    context.startActivity(intent);
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {

            }
        });
    }
}
