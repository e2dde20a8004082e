package br.com.dratara.bibliasagradaevangelicabrevangelica.adController;

/**
 * The ad unit ids of one placement. The app serves one ad SDK (Google Mobile Ads), which takes
 * the first id; the other two name the placement's ids in networks the app does not ship.
 */
public class AdConfig {

    final String adUnitId;

    public AdConfig(String adUnitId, String secondaryAdUnitId, String extraAdUnitId) {
        this.adUnitId = adUnitId;
    }
}
