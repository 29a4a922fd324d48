/*
 * Holds static lookup tables that map category names to image asset paths and to lists of Media
 * entries, plus helpers that turn a category into tag names and selected tags into media. Every
 * map key is a name passed through toUpperCase, so a lookup must uppercase its key the same way,
 * as getMediaForTags does. The tag names from getTagNames, once uppercased, are the keys these
 * maps use. The default list matches the keys of confessionMedia and coverPaths, and the story
 * list matches the keys of storyMedia. The maps are built once when the class initialises and are
 * shared by every caller.
 */
package app.content;

import lists.ListFactory;

import in.telling.ly.model.Media;
import in.telling.ly.model.Tags;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.text.StringsKt;

import org.json.JSONArray;

import kotlin.Pair;

import kotlin.collections.MapsKt;

/**
 * Has only static members. The three tables are public, mutable HashMaps filled once during class
 * initialisation, so a change made through any reference is visible to every reader.
 */
public final class MediaCatalog {
  
  // Cover images for main categories
  public static final HashMap<String, String> coverPaths =
      MapsKt.hashMapOf(
          new Pair<>("Addiction".toUpperCase(), "Confession/addiction/exercise/exercise_1.jpg"),
          new Pair<>("Alone".toUpperCase(), "Confession/Alone/aboy/alone%20boy_1.jpg"),
          new Pair<>("Anger".toUpperCase(), "Confession/anger/agirl/girl%20anger_1.jpg"),
          new Pair<>("Childhood".toUpperCase(), "Confession/childhood/Childhood_1.jpg"),
          new Pair<>("Confused".toUpperCase(), "Confession/confused/cgirl/confused%20girl_1.jpg"),
          new Pair<>("Despair".toUpperCase(), "Confession/despair/dboy/despair%20men_1.jpg"),
          new Pair<>("Family".toUpperCase(), "Confession/family/family_1.jpg"),
          new Pair<>("Fear".toUpperCase(), "Confession/fear/fear_1.jpg"),
          new Pair<>("Friends".toUpperCase(), "Confession/friends/group/grfrnd_1.jpg"),
          new Pair<>("Funny".toUpperCase(), "Stories/funny/funny_1.jpg"),
          new Pair<>("Guilt".toUpperCase(), "Confession/guilt/guiltgl/guiltgl_1.jpg"),
          new Pair<>("Hate".toUpperCase(), "Confession/hate/hate_1.jpg"),
          new Pair<>("Jealousy".toUpperCase(), "Confession/jealous/jealousy_1.jpg"),
          new Pair<>("Love".toUpperCase(), "Confession/love/love_1.jpg"),
          new Pair<>("Regret".toUpperCase(), "Confession/regret/regret_1.jpg"),
          new Pair<>("Relationships".toUpperCase(), "Confession/relation/relation_1.jpg"),
          new Pair<>("Revenge".toUpperCase(), "Confession/revenge/revenage_1.jpg"),
          new Pair<>("Sex".toUpperCase(), "Confession/sex/sex_1.jpg"),
          new Pair<>("Spouse".toUpperCase(), "Confession/spouse/cspouse/cpspouse_1.jpg"),
          new Pair<>("Weird".toUpperCase(), "Confession/weird/wired_1.jpg"),
          new Pair<>("Work".toUpperCase(), "Confession/work/work_1.jpg"));

  /**
   * Story categories, keyed by the uppercased names from getTagNames' story list. Each maps to one
   * or more Media built from a display name, an asset path prefix ending in an underscore, and a
   * number. Some keys gather confession entries: HATE STORY holds the same Hate, Regret and
   * Jealousy prefixes and numbers that confessionMedia has under HATE, REGRET and JEALOUSY, and
   * FUNNY uses the same Stories prefix in both maps. getMediaForTags never reads this map;
   * mediaByTag is this same object under another name.
   */
  public static final HashMap<String, ArrayList<Media>> storyMedia =
      MapsKt.hashMapOf(
          new Pair<>("Heart touching".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Heart touching", "Stories/heart/heart_", 127)
              )
          ),
          new Pair<>("Inspirational".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Inspirational", "Stories/inspire/inspire_", 113)
              )
          ),
          new Pair<>("Life".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Life", "Stories/life/life_", 116)
              )
          ),
          new Pair<>("Funny".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Funny", "Stories/funny/funny_", 149)
              )
          ),
          new Pair<>("Moral".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Moral", "Stories/moral/moral_", 123)
              )
          ),
          new Pair<>("Motivation".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Motivation", "Stories/motivation/moti_", 102)
              )
          ),
          new Pair<>("Overcoming Life".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Men", "Stories/oc_life/men/overboy_", 44),
                  new Media("Women", "Stories/oc_life/women/overgirl_", 50)
              )
          ),
          new Pair<>("Hate Story".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Hate", "Confession/hate/hate_", 82),
                  new Media("Regret", "Confession/regret/regret_", 71),
                  new Media("Jealousy", "Confession/jealous/jealousy_", 83)
              )
          ),
          new Pair<>("Love Story".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Love", "Confession/love/love_", 157),
                  new Media("Relationships", "Confession/relation/relation_", 59)
              )
          ),
          new Pair<>("Revenge".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media(
                      "revenge",
                      "Confession/revenge/revenage_",
                      86
                  )
              )
          ));

  /**
   * Confession categories, keyed by the same 21 uppercased names as coverPaths and the default tag
   * list, so every name in that list finds an entry. A key can hold several Media; for example,
   * ADDICTION has seven and FRIENDS has three. Each cover path in coverPaths is one of that key's
   * prefixes followed by 1.jpg; for example, the ADDICTION cover is the Exercise prefix plus
   * 1.jpg.
   */
  public static final HashMap<String, ArrayList<Media>> confessionMedia =
      MapsKt.hashMapOf(
          new Pair<>("Addiction".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Social Media",
                      "Confession/addiction/social_media/social_", 40),
                  new Media("Smart Device",
                      "Confession/addiction/device/devices_", 27),
                  new Media("Shopping",
                      "Confession/addiction/shopping/shopping_", 24),
                  new Media("Music",
                      "Confession/addiction/music/music_", 27),
                  new Media("Exercise",
                      "Confession/addiction/exercise/exercise_", 31),
                  new Media("Smoke",
                      "Confession/addiction/smoke/smoke_", 31),
                  new Media("Alcohol",
                      "Confession/addiction/alcohol/alcohol_", 27)
              )
          ),
          new Pair<>("Alone".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Alone #Men",
                      "Confession/Alone/aboy/alone%20boy_", 122),
                  new Media("Alone #Women",
                      "Confession/Alone/agirl/alone%20girl_", 110)
              )
          ),
          new Pair<>("Anger".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Angry #Men",
                      "Confession/anger/aboy/boy%20anger_", 58),
                  new Media("Angry #Women",
                      "Confession/anger/agirl/girl%20anger_", 53)
              )
          ),
          new Pair<>("Childhood".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Childhood",
                      "Confession/childhood/Childhood_", 169)
              )
          ),
          new Pair<>("Confused".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Confused #Men",
                      "Confession/confused/cboy/confused%20boy_", 78),
                  new Media("Confused #Women",
                      "Confession/confused/cgirl/confused%20girl_", 96)
              )
          ),
          new Pair<>("Despair".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Despair #Men",
                      "Confession/despair/dboy/despair%20men_", 59),
                  new Media("Despair #Women",
                      "Confession/despair/dgirl/despair%20girl_", 95)
              )
          ),
          new Pair<>("Family".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Family", "Confession/family/family_", 119)
              )
          ),
          new Pair<>("Fear".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Fear", "Confession/fear/fear_", 88)
              )
          ),
          new Pair<>("Friends".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Boy Gang ", "Confession/friends/boy/frboy_", 74),
                  new Media("Girl Squad", "Confession/friends/girl/frgirl_", 78),
                  new Media("Friend Group", "Confession/friends/group/grfrnd_", 81)
              )
          ),
          new Pair<>("Funny".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Funny", "Stories/funny/funny_", 149)
              )
          ),
          new Pair<>("Guilt".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Guilt #Men",
                      "Confession/guilt/guiltby/guiltby_", 66),
                  new Media("Guilt #Women",
                      "Confession/guilt/guiltgl/guiltgl_", 75)
              )
          ),
          new Pair<>("Hate".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Hate", "Confession/hate/hate_", 82)
              )
          ),
          new Pair<>("Jealousy".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Jealousy", "Confession/jealous/jealousy_", 83)
              )
          ),
          new Pair<>("Love".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Love", "Confession/love/love_", 157)
              )
          ),
          new Pair<>("Regret".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Regret", "Confession/regret/regret_", 71)
              )
          ),
          new Pair<>("Relationships".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Relationships",
                      "Confession/relation/relation_", 59)
              )
          ),
          new Pair<>("Revenge".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("revenge", "Confession/revenge/revenage_", 86)
              )
          ),
          new Pair<>("Sex".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Intimate", "Confession/sex/sex_", 224)
              )
          ),
          new Pair<>("Spouse".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("#BF #GF", "Confession/spouse/cspouse/cpspouse_", 36),
                  new Media("Married",
                      "Confession/spouse/mspouse/marspouse_", 74)
              )
          ),
          new Pair<>("Weird".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Weird", "Confession/weird/wired_", 108)
              )
          ),
          new Pair<>("Work".toUpperCase(),
              ListFactory.arrayListOf(
                  new Media("Work", "Confession/work/work_", 74)
              )
          )
      );

  // ───────────────────────────────────────────────────────────────────────────
  // Public helpers
  // ───────────────────────────────────────────────────────────────────────────

  public static ArrayList<String> getTagNames(String category) {
    // The try lets any exception from parsing, checked or not, leave through sneakyThrow
    // unwrapped, so this method needs no throws clause.
    try {
      var tags = new ArrayList<String>();
      JSONArray list;
      // Branches are tried in order using case-insensitive substring tests, and the first match
      // wins. For example, "Love Story" and "my feeling story" both get the story list, because
      // "Story" is tested before "Feeling". Null is handled first so contains is never called with
      // it, and it gets the same confession list as the final else.
      if (category == null) {
        // Safety default
        list = new JSONArray("[ \"Addiction\", \"Alone\", \"Anger\", \"Childhood\", \"Confused\", \"Despair\", \"Family\", \"Fear\", \"Friends\", \"Funny\", \"Guilt\", \"Hate\", \"Jealousy\", \"Love\", \"Regret\", \"Relationships\", \"Revenge\", \"Sex\", \"Spouse\", \"Weird\", \"Work\" ]");
      } else if (StringsKt.contains(category, "Story", true)) {
        // Each of these ten names, uppercased, is a key of storyMedia. Only FUNNY and REVENGE are
        // also keys of confessionMedia, so only those two return media from getMediaForTags.
        list = new JSONArray("[ \"Motivation\", \"Life\", \"Heart touching\", \"Inspirational\", \"Moral\", \"Funny\", \"Overcoming Life\",\"Hate Story\", \"Love Story\", \"Revenge\" ]");
      } else if (StringsKt.contains(category, "Ask Question", true)) {
        // Of these 30 names, only Work, Friends, Family and Love match keys of confessionMedia;
        // the rest give getMediaForTags nothing.
        list =
            new JSONArray(
                "[ \"TV\", \"Movies\", \"Music\", \"Books\", \"Podcasts\", \"Pets\", \"Apps\", \"Phones\", \"Sports\", \"Games\", \"Restaurants\", \"Travel\", \"Technology\", \"Life\", \"Lifestyle\", \"Hobbies\", \"Cooking\", \"Photography\", \"Comedy\", \"Celebrities\", \"Life goals\", \"Holidays\", \"Work\", \"Education\",\"Motivation\", \"Friends\", \"Family\", \"Social\",\"News\", \"Love\"]");
      } else if (StringsKt.contains(category, "Feeling", true)) {
        // Of these, only Fear, Anger and Guilt are confessionMedia keys; the other names have no
        // media in this class's maps.
        list = new JSONArray("[ \"Happiness\", \"Sadness\", \"Crying\", \"Stress\", \"Depression\", \"Loneliness\", \"Quietness\", \"Anxiety\", \"Fear\", \"Disgust\", \"Anger\", \"Surprise\", \"Excitement\", \"Contempt\", \"Relief\", \"Guilt\", \"Satisfaction\", \"Shame\" ]");
      } else {
        // Default set
        list = new JSONArray("[ \"Addiction\", \"Alone\", \"Anger\", \"Childhood\", \"Confused\", \"Despair\", \"Family\", \"Fear\", \"Friends\", \"Funny\", \"Guilt\", \"Hate\", \"Jealousy\", \"Love\", \"Regret\", \"Relationships\", \"Revenge\", \"Sex\", \"Spouse\", \"Weird\", \"Work\" ]");
      }
      // Copies the parsed strings in list order into a new ArrayList, so each call returns a fresh
      // list the caller may change freely. Missing spaces between literals, such as after
      // "Overcoming Life", do not affect the parsed values.
      for (int i = 0, n = list.length(); i < n; i++) {
        tags.add(list.getString(i));
      }
      return tags;
    } catch (Throwable e) {
      // sneakyThrow never returns. Its RuntimeException return type only lets this line be written
      // as a throw, so the method has no missing return.
      throw sneakyThrow(e);
    }
  }
  
  /**
   * Concatenates, in tag order, the confessionMedia lists found under each tag's uppercased id,
   * skipping ids with no key. For example, ids "Anger", "anger", "Moral" give Angry #Men, Angry
   * #Women, Angry #Men, Angry #Women: case is folded, duplicates are kept, and MORAL exists only
   * in storyMedia. An empty list returns an empty result; a null list or a tag with a null id
   * throws NullPointerException.
   */
  public static ArrayList<Media> getMediaForTags(ArrayList<Tags> selectedTags) {
	  ArrayList<Media> result = new ArrayList<>();
	  
	  for (Tags tag : selectedTags) {
		  ArrayList<Media> list = confessionMedia.get(tag.getId().toUpperCase());
		  // Appends the list's elements, not the list, so the caller can change the result without
		  // changing confessionMedia's lists; the Media objects themselves are the ones stored in
		  // the map.
		  if (list != null) result.addAll(list);
	  }
	  
	  return result;
  }

  /** getTagNames, getMediaForTags and storyMedia under the names their callers use. */
  public static ArrayList<String> getTags(String category) {
    return getTagNames(category);
  }

  public static ArrayList<Media> getMediaList(ArrayList<Tags> selectedTags) {
    return getMediaForTags(selectedTags);
  }

  /**
   * Refers to the same map object as storyMedia, not a copy, so changes through either name are
   * seen by both. It must stay declared after storyMedia, because static fields initialise in text
   * order and an earlier declaration would read null.
   */
  public static final HashMap<String, ArrayList<Media>> mediaByTag = storyMedia;

  // Rethrows any exception, checked ones included, without wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so it neither converts nor wraps the Throwable. At
    // the call site T is inferred as an unchecked type, which lets a checked exception pass
    // without a throws clause.
    throw (T) thrown;
  }
}
