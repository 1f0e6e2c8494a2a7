package model;

/**
 * One station as stored in the station table. favourite is non-zero for a favourite, and
 * favouriteIndex orders the favourites by the time they were added (-1 when not a favourite).
 */
public class RadioStation {
    public String name;
    public String iconId;
    public String urlAddress;
    public float rating;
    public int position;
    public float favourite;
    public int favouriteIndex = -1;

    public RadioStation() {
    }

    public RadioStation(String name, String iconId, String urlAddress) {
        this.name = name;
        this.iconId = iconId;
        this.urlAddress = urlAddress;
    }
}
