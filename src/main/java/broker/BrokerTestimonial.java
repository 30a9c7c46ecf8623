package broker;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One client testimonial of a broker, as in the broker response's "testimonials".
 */
public class BrokerTestimonial implements Serializable {
    @SerializedName("name") public String name;
    @SerializedName("title") public String title;
    @SerializedName("comment") public String comment;
}
