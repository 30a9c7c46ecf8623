/*
 * Lists schools with a percentage rating, a rating widget, the school name and its grade range.
 * Tapping a row opens the school's info page in a dialog. The constructor copies the given schools
 * into its own list, so later additions or removals in the caller's list do not change the rows.
 * On tap, the row builds a URL from a string resource format, the client base URL and the school
 * id, and shows it through a WebFragment on the stored FragmentManager.
 */
package renredex.com.booj.adapters.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.databinding.RowSchoolDetailsBinding;
import renredex.com.booj.fragment.WebFragment;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cfg.EntHelper;

import java.util.ArrayList;
import java.util.List;

import listings.School;

public class SchoolsRVAdapter extends RecyclerView.Adapter<SchoolsRVAdapter.SchoolsViewHolder> {

    ArrayList<School> schools = new ArrayList<>();
    Context mContext;
    FragmentManager fragmentManager;

    public SchoolsRVAdapter(Context context, FragmentManager fm, List<School> schoolList) {
        mContext = context;
        fragmentManager = fm;
        schools.addAll(schoolList);
    }

    @Override
    public SchoolsViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RowSchoolDetailsBinding binding = RowSchoolDetailsBinding.inflate(
                LayoutInflater.from(mContext), parent, false);

        SchoolsViewHolder holder = new SchoolsViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(SchoolsViewHolder schoolsViewHolder, int i) {
        School school = schools.get(i);

        // The same rating feeds both the label, with a percent sign appended, and the widget
        // value.
        String rating = school.getRating() + "%";
        schoolsViewHolder.binding.schoolRating.setText(rating);
        schoolsViewHolder.binding.schoolRating.setRating(school.getRating());
        schoolsViewHolder.binding.schoolName.setText(school.getName());
        // The grade text gets the prefix "Grades ", so a getGrades value of K-5 shows as "Grades
        // K-5".
        String schoolLevel = "Grades " + school.getGrades();
        schoolsViewHolder.binding.schoolLevel.setText(schoolLevel);

        if (i == schools.size() - 1) {
            schoolsViewHolder.binding.divider.setVisibility(View.GONE);
        } else {
            schoolsViewHolder.binding.divider.setVisibility(View.VISIBLE);
        }

        // The lambda captures this bind's school, and each bind replaces the listener, so a
        // recycled row opens the school it currently shows.
        schoolsViewHolder.binding.infoContainer.setOnClickListener(v -> {
            String schoolInfoUrl = String.format(
                    mContext.getString(R.string.url_SchoolInfo),
                    EntHelper.CLIENT.baseUrl,
                    school.getSchoolId());

            WebFragment.Builder builder = new WebFragment.Builder();
            // Shown as a dialog titled with the school's name; the request code and the
            // "d_remarks" tag go to WebFragment unchanged.
            builder.titleText(school.getName()).url(schoolInfoUrl).requestCode(913).showAsDialog(true);
            builder.build().show(fragmentManager, "d_remarks");
        });
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    class SchoolsViewHolder extends RecyclerView.ViewHolder {

        RowSchoolDetailsBinding binding;

        public SchoolsViewHolder(RowSchoolDetailsBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
