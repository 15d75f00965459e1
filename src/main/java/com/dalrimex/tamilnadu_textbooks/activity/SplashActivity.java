/*
 * Shows a splash screen that colours the system bars and, after a one-second delay on the main
 * thread, opens MainActivity and finishes itself; onDestroy cancels that pending step. The class
 * also holds two routines that build JSON catalogues of textbook files and log them.
 * GenerateCSVJson reads "orgin.json" through BookUtil and parses it with Gson. It groups the
 * entries by the prefix of their file names and decodes each name into term, subject and language
 * labels in Tamil and English, using the getChapterName and getLang lookup tables. It then passes
 * the result through Constants.doEncryption. GenerateJson1 builds a placeholder catalogue of empty
 * chapters for one build flavour.
 */
package com.dalrimex.tamilnadu_textbooks.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.dalrimex.tamilnadu_textbooks.R;
import com.dalrimex.tamilnadu_textbooks.model.CSVItemModel;
import com.dalrimex.tamilnadu_textbooks.model.CSVModel;
import com.dalrimex.tamilnadu_textbooks.utility.BookUtil;
import com.dalrimex.tamilnadu_textbooks.utility.Constants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The splash delay, the handler and the activity context are the only state; the JSON routines
 * keep their results in local variables and write them only to the log.
 */
public class SplashActivity extends BaseActivity {
    /**
     * Delay in milliseconds passed to postDelayed, so 1000 keeps the splash up for one second
     * before MainActivity opens.
     */
    private static int SPLASH_TIME_OUT = 1000;
    /**
     * Assigned in onCreate; GenerateCSVJson reads its asset through this field, so it can only run
     * after onCreate has set it.
     */
    private Context context;
    /**
     * Created with the activity object so onCreate and onDestroy work on the same handler;
     * onDestroy can only cancel the delayed runnable because it was posted here.
     */
    private final Handler handler = new Handler();

    /**
     * Decodes every file name into a chapter entry and nests the entries in parts, one part per
     * standard prefix, numbered in the order the prefixes first appear. The finished JSON is
     * encrypted and logged, and the method returns nothing.
     */
    private void GenerateCSVJson(){
        try {
            String orgin = BookUtil.getTextString(context,"orgin.json");
            // A missing or empty asset skips all the work, so nothing is logged.
            if (orgin != null && !orgin.equalsIgnoreCase("")) {
                Gson gson = new Gson();
                CSVModel csvModel = gson.fromJson(orgin, CSVModel.class);
                ArrayList<CSVItemModel> list=csvModel.result;
                for (int i=0;i<list.size() ;i++){
                    CSVItemModel model=list.get(i);
                    // The prefix before the first dash becomes the group key, e.g.
                    // "Std10-Maths-EM.pdf" gives "Std10".
                    String names[]=model.file_name.split("-");
                    if (names.length > 0)
                        model.std = names[0];
                }
                for (int i=0;i<list.size();i++){
                }
                // LinkedHashMap keeps insertion order, so part 1 is the first standard met in the
                // list, part 2 the next new one, and so on.
                LinkedHashMap<String,ArrayList<CSVItemModel>> SAdapterData=new LinkedHashMap<String,ArrayList<CSVItemModel>>();
                for (CSVItemModel itemModel:list) {
                    // group the items by their standard
                    String std=itemModel.std;
                    // The first item with a given standard creates its list, and later items
                    // append to it, so files keep their list order within a part.
                    if (SAdapterData.containsKey(std)) {
                        SAdapterData.get(std).add(itemModel);
                    } else {
                        ArrayList<CSVItemModel> models=new ArrayList<>();
                        models.add(itemModel);
                        SAdapterData.put(std,models);
                    }
                }
                for (Map.Entry<String, ArrayList<CSVItemModel>> entry : SAdapterData.entrySet()) {
                    String std = entry.getKey();
                    Log.i("std",std);

                }
                // Root object; its single "result" key holds the array of parts once every group
                // has been built.
                JSONObject object=new JSONObject();
                JSONArray allPartArray=new JSONArray();
                // Part counter shared by the part number and the chapter id prefix; it is
                // incremented only after a part is added.
                int i=0;
                for (Map.Entry<String, ArrayList<CSVItemModel>> entry : SAdapterData.entrySet()) {
                    String std = entry.getKey();
                    ArrayList<CSVItemModel> list1 = entry.getValue();
                    Log.i("std",std);

                    JSONObject object1=new JSONObject();
                    JSONArray chaptersArray=new JSONArray();
                    for (int j=0;j<list1.size();j++){
                        CSVItemModel model=list1.get(j);

                    JSONObject chapterObject=new JSONObject();
                        // Ids combine 1-based part and file positions, e.g. the second file of the
                        // third part gets "3_2".
                        chapterObject.put("id",(i+1)+"_"+(j+1));
                        // Dropping ".pdf" and collapsing "--" to "-" keeps an empty segment out of
                        // the split, e.g. "Std10--Maths-EM.pdf" becomes "Std10-Maths-EM".
                        String name=model.file_name.replace(".pdf","");
                        name=name.replace("--","-");
                        String langNames[]=name.split("-");
                        // The second segment is read as the term, so each file name needs at least
                        // one dash, or the index throws an ArrayIndexOutOfBoundsException, which
                        // the catch below does not handle.
                        String term=langNames[1];
                        String term_ta="",term_en="";
                        // Only "I", "II" or "III" in any case produce term labels; a subject or
                        // language in that position, such as "Maths", leaves both labels empty.
                        if (term.equalsIgnoreCase("I")) {
                            term_ta="முதல் பருவம்";
                            term_en="First Term";
                        }
                        else if (term.equalsIgnoreCase("II")) {
                            term_ta="இரண்டாம் பருவம்";
                            term_en="Second Term";
                        }
                        else if (term.equalsIgnoreCase("III"))
                        {
                            term_ta="மூன்றாம் பருவம்";
                            term_en="Third Term";
                        }
                        else if(term.equalsIgnoreCase("III")){
                            term_ta="மூன்றாம் பருவம்";
                            term_en="Third Term";
                        }
                        else {
                            if (term.equalsIgnoreCase("")) {
                                term_ta="";
                                term_en="";
                            }
                        }
                        // All label strings start empty and stay empty when no branch below
                        // matches, so unknown names still produce an entry with blank fields.
                        String lang="";
                        String lang_en="",lang_ta="";
                        // The standard is re-read from the cleaned name; grouping has already
                        // happened, so this does not move the item to another part.
                        model.std = langNames[0];
                        String chapterKey = "";
                        String chapterName = "";
                        String chapterNameEn = "";
                        // CBSE files are read as standard, language, then key, e.g.
                        // "Std06-TM-CBSE.pdf" gives Tamil and "CBSE Tamil Text Book". The term
                        // labels are then replaced with "CBSE".
                        if(model.file_name.contains("-CBSE")){
                            lang=langNames[1];
                            lang_ta =getLang(0,lang);
                            lang_en=getLang(1,lang);
                            chapterKey=langNames[2];
                            chapterName = getChapterName(0, chapterKey);
                            chapterNameEn=getChapterName(1,chapterKey);

                            term_ta="CBSE";
                            term_en="CBSE";
                        }
                        else if (langNames.length > 0) {
                            // Two-segment names hold either a language or a subject. "DTEd-Tamil"
                            // yields a language reader in Tamil, while "DTEd-LC" yields "Learning
                            // Child" with no language. A non-DTEd name such as "Std03-UR" is read
                            // as a language reader in Urdu.
                            if (langNames.length == 2) {
                                if (langNames[0].startsWith("DTEd")) {
                                    if (langNames[1].equalsIgnoreCase("English") || langNames[1].equalsIgnoreCase("Malayalam") || langNames[1].equalsIgnoreCase("Tamil") || langNames[1].equalsIgnoreCase("Telugu") || langNames[1].equalsIgnoreCase("Urdu")) {
                                        lang=langNames[1];
                                        lang_ta=getLang(0,lang);
                                        lang_en=getLang(1,lang);
                                        chapterKey = "10th";
                                        chapterName = getChapterName(0, chapterKey);
                                        chapterNameEn=getChapterName(1,chapterKey);
                                    } else {
                                        chapterKey = langNames[1];
                                        chapterName = getChapterName(0, chapterKey);
                                        chapterNameEn=getChapterName(1,chapterKey);
                                    }

                                } else {
                                    lang =langNames[1];

                                    lang_ta = getLang(0,lang);
                                    lang_en=getLang(1,lang);
                                    chapterKey = "10th";
                                    chapterName = getChapterName(0, chapterKey);
                                    chapterNameEn=getChapterName(1,chapterKey);
                                }

                            } else if (langNames[0].startsWith("Std10") || langNames[0].startsWith("Std11") || langNames[0].startsWith("Std12")) {


                                // With three segments the subject is second, e.g. "Std12-Econ-EM"
                                // becomes key "Std12Econ", giving "Economic Theory" in English,
                                // while "Std11-Econ-EM" stays "Econ" and gives "Economics". Any
                                // length other than three or four leaves subject and language
                                // empty.
                                if (langNames.length == 3) {
                                    if (langNames[1].equalsIgnoreCase("Econ") && langNames[0].startsWith("Std12")) {
                                        chapterKey = "Std12" + langNames[1];

                                    }
                                    else {
                                        chapterKey = langNames[1];

                                    }
                                    chapterName = getChapterName(0, chapterKey);
                                    chapterNameEn=getChapterName(1,chapterKey);
                                    lang =langNames[2];

                                    lang_ta = getLang(0,lang);
                                    lang_en=getLang(1,lang);

                                } else if (langNames.length == 4) {
                                    chapterKey = langNames[2];
                                    // Nursing under standard 11 or 12 maps to the "Std12Nursing"
                                    // key, so both show "Nursing Theory" rather than "Nursing".
                                    if (langNames[2].equalsIgnoreCase("Nursing") && (langNames[0].startsWith("Std12") || langNames[0].startsWith("Std11"))) {
                                        chapterKey = "Std12" + langNames[2];

                                    } else {
                                        chapterKey = langNames[2];

                                    }
                                    chapterName =getChapterName(0, chapterKey);
                                    chapterNameEn=getChapterName(1,chapterKey);
                                    lang =langNames[3];
                                    lang_ta = getLang(0,lang);
                                    lang_en=getLang(1,lang);

                                }
                                // An empty English name means the key was not in the table; the
                                // branch only writes a log line.
                                if (chapterNameEn.equalsIgnoreCase("")){
                                    Log.i("helo","");
                                }
                            } else {
                                // Other standards read the key from the third segment, so these
                                // names need at least three segments. "MSSS" under standard 1 or 2
                                // becomes "Std02MSSS" ("Mathematics & Environmental Studies");
                                // elsewhere it stays "Mathematics, Science & Social Science".
                                chapterKey = langNames[2];
                                if (chapterKey.equalsIgnoreCase("MSSS") && (langNames[0].startsWith("Std02") || langNames[0].startsWith("Std01"))) {
                                    chapterKey = "Std02" + chapterKey;

                                }
                                chapterName = getChapterName(0, chapterKey);
                                chapterNameEn=getChapterName(1,chapterKey);

                                // A three-segment name uses the same segment as both subject and
                                // language, e.g. "Std05-I-KR" gives "Language Readers" in Kannada.
                                if (langNames.length == 3) {
                                    lang=langNames[2];
                                    lang_ta = getLang(0,lang);
                                    lang_en=getLang(1,lang);
                                } else if (langNames.length == 4) {
                                    lang=langNames[3];
                                    lang_ta = getLang(0,lang);
                                    lang_en=getLang(1,lang);
                                }

                            }
                        }
                        // Every chapter gets the same set of keys. Encrypt_id and size are copied
                        // from the parsed entry, and url is always written empty.
                        chapterObject.put("chapter_name_ta",chapterName);
                        chapterObject.put("chapter_name_en",chapterNameEn);
                        chapterObject.put("encrypt_id",model.id);
                        chapterObject.put("size",model.size);
                        chapterObject.put("url","");
                        chapterObject.put("term_ta",term_ta);
                        chapterObject.put("term_en",term_en);
                        chapterObject.put("lang_ta",lang_ta);
                        chapterObject.put("lang_en",lang_en);

                        chaptersArray.put(chapterObject);
                    }
                        // Part numbers are 1-based, and the part name is the group key taken from
                        // the raw name before "--" was collapsed.
                        object1.put("part",i+1);
                        object1.put("part_name",std);
                        object1.put("chapters",chaptersArray);
                        allPartArray.put(object1);
                        i++;
                    }
                    object.put("result",allPartArray);
                    String normalString=object.toString();
                // The encrypted text is only logged under the "Json" tag.
                String enc=Constants.doEncryption(normalString);
                Log.i("Json",enc);
            }

            } catch (JSONException e) {
                // Only JSONException is caught; it stops the build part-way, prints the trace, and
                // nothing is logged.
                e.printStackTrace();
            }

    }
    /**
     * When Constants.FLAVOUR is 0, builds 20 parts of 100 chapters each with empty fields and logs
     * the plain JSON; any other flavour does nothing.
     */
    private void GenerateJson1(){
        if (Constants.FLAVOUR==0) {
            // Every part reads index 0 of this one-element array, so all 20 parts get 100
            // chapters.
            int[] ChaptersArray = {100};
            try {
                int totalParts=20;
                JSONObject object=new JSONObject();
                JSONArray allPartArray=new JSONArray();
                for (int i=0;i<totalParts;i++) {
                    int chaptersSize=ChaptersArray[0];
                    JSONObject object1=new JSONObject();
                    JSONArray chaptersArray=new JSONArray();
                    for (int j=0;j<chaptersSize;j++){
                        JSONObject chapterObject=new JSONObject();
                        // Ids run from "1_1" to "20_100" in the same part_chapter form as
                        // GenerateCSVJson.
                        chapterObject.put("id",(i+1)+"_"+(j+1));
                        chapterObject.put("chapter_name","");

                        chapterObject.put("url","");
                        chapterObject.put("term","");
                        chapterObject.put("lang","");
                        chaptersArray.put(chapterObject);
                    }
                    // Part fields are empty strings here, whereas GenerateCSVJson writes a number
                    // and the standard.
                    object1.put("part","");
                    object1.put("part_name","");
                    object1.put("chapters",chaptersArray);
                    allPartArray.put(object1);
                }
                object.put("result",allPartArray);
                String normalString=object.toString();
                Log.i("Json",normalString);



            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Maps a subject key to its Tamil name when langIndex is 0 and to its English name for any
     * other value. The string switch is case-sensitive, unlike getLang, and an unknown key returns
     * an empty string.
     */
    private String getChapterName(int langIndex,String chapterName){
        String chapterName_ta="",chapterName_en="";
        switch (chapterName) {
            case "TamEng":
                chapterName_ta = "தமிழ் & ஆங்கிலம்";
                chapterName_en = "Tamil & English";
                break;
            case "MES":
            // The prefixed key comes from GenerateCSVJson for standards 1 and 2 and shares its
            // labels with "MES".
            case "Std02MSSS":
                chapterName_ta = "கணிதம் & சூழ்நிலையியல்";
                chapterName_en = "Mathematics & Environmental Studies";
                break;
            case "MSSS":
                chapterName_ta = "கணிதம், அறிவியல் & சமூக அறிவியல்";
                chapterName_en = "Mathematics, Science & Social Science";
                break;
            case "UR":
            case "TeR":
            case "SR":
            case "MR":
            case "AR":
            case "KR":
            // "10th" is the key callers pass for books that only carry a language, so it shares
            // the reader labels with the reader codes.
            case "10th":
                chapterName_ta = "\u0bae\u0bc6\u0bbe\u0bb4\u0bbf\u0baa\u0bcd\u0baa\u0bbe\u0b9f\u0ba8\u0bc2\u0bb2\u0bcd\u0b95\u0bb3\u0bcd";
                chapterName_en = "Language Readers";
                break;
            case "SSS":
                chapterName_ta = "அறிவியல் & சமூக அறிவியல்";
                chapterName_en = "Science & Social Science";
                break;
            case "Maths":
                chapterName_ta = "கணிதவியல்";
                chapterName_en = "Mathematics";
                break;
            case "CBSE":
                chapterName_ta = "CBSE தமிழ் பாடப்புத்தகம்";
                chapterName_en = "CBSE Tamil Text Book";
                break;
            case "Science":
                chapterName_ta = "அறிவியல்";
                chapterName_en = "Science";
                break;
            case "SocSci":
            case "SS":
                chapterName_ta = "சமூக அறிவியல்";
                chapterName_en = "Social Science";
                break;
            case "Acct":
                chapterName_ta = "கணக்குப்பதிவியல்";
                chapterName_en = "Accountancy";
                break;
            case "BioBotany":
            case "BioBot":
                chapterName_ta = "உயிர் தாவரவியல்";
                chapterName_en = "Bio-Botany";
                break;
            case "BioChem":
                chapterName_ta = "உயிர் வேதியியல்";
                chapterName_en = "Bio-Chemistry";
                break;
            case "BioZoo":
                chapterName_ta = "உயிர் விலங்கியல்";
                chapterName_en = "Bio-Zoology";
                break;
            case "Bot":
            case "Botany":
                chapterName_ta = "தாவரவியல்";
                chapterName_en = "Botany";
                break;
            case "BM":
                chapterName_ta = "வணிகக்கணிதம்";
                chapterName_en = "Business Mathematics";
                break;
            case "Chem":
                chapterName_ta = "வேதியியல்";
                chapterName_en = "Chemistry";
                break;
            case "Comm":
                chapterName_ta = "வணிகவியல்";
                chapterName_en = "Commerce";
                break;
            case "CompSci":
            case "CS":
                chapterName_ta = "கணினி அறிவியல்";
                chapterName_en = "Computer Science";
                break;
            case "Econ":
                chapterName_ta = "\u0baa\u0bc6\u0bbe\u0bb0\u0bc1\u0bb3\u0bbe\u0ba4\u0bbe\u0bb0\u0bae\u0bcd";
                chapterName_en = "Economics";
                break;
            // Separate from "Econ" so standard 12 gets the theory title; the caller builds this
            // key by prefixing "Std12".
            case "Std12Econ":
                chapterName_ta = "\u0baa\u0bca\u0bb0\u0bc1\u0bb3\u0bbf\u0baf\u0bb2\u0bcd \u0b95\u0bc7\u0bbe\u0b9f\u0bcd\u0baa\u0bbe\u0b9f\u0bc1";
                chapterName_en = "Economic Theory";
                break;
            case "Ethics":
                chapterName_ta = "\u0b85\u0bb1\u0baf\u0bbf\u0baf\u0bb2\u0bcd";
                chapterName_en = "Ethics";
                break;
            case "Geog":
                chapterName_ta = "புவியியல்";
                chapterName_en = "Geography";
                break;
            case "Hist":
                chapterName_ta = "வரலாறு";
                chapterName_en = "History";
                break;
            case "HomeSci":
                chapterName_ta = "மனையியல்";
                chapterName_en = "Home Science";
                break;
            case "MicroBio":
                chapterName_ta = "நுண் உயிரியல்";
                chapterName_en = "Micro Biology";
                break;
            case "Nursing":
                chapterName_ta = "செவிலியியல்";
                chapterName_en = "Nursing";
                break;
            // Reached for standards 11 and 12 through the "Std12" prefix added by the caller.
            case "Std12Nursing":
                chapterName_ta = "செவிலியம் கருத்தியல்";
                chapterName_en = "Nursing Theory";
                break;
            case "Nutr":
                chapterName_ta = "சத்துணவியல்";
                chapterName_en = "Nutrition and Dietetics";
                break;
            case "Phys":
            case "Phy":
                chapterName_ta = "இயற்பியல்";
                chapterName_en = "Physics";
                break;
            case "PolSci":
                chapterName_ta = "அரசியல் அறிவியல்";
                chapterName_en = "Political Science";
                break;
            case "Stat":
                chapterName_ta = "புள்ளியியல்";
                chapterName_en = "Statistics";
                break;
            case "Zoo":
                chapterName_ta = "விலங்கியல்";
                chapterName_en = "Zoology";
                break;
            case "AP":
                chapterName_ta = "வேளாண் செயல்முறைகள்";
                chapterName_en = "Agricultural Practices";
                break;
            case "DC":
                chapterName_ta = "கட்டிடப்பட வரைவாளர்";
                chapterName_en = "Draughtsman Civil";
                break;
            case "EMA":
                chapterName_ta = "மின் இயந்திரங்களும் சாதனங்களும்";
                chapterName_en = "Electrical Machines and Appliances";
                break;
            case "EA":
                chapterName_ta = "மின்னணு சாதனங்கள்";
                chapterName_en = "Electronic Appliances";
                break;
            case "FMCC":
                chapterName_ta = "உணவு மேலாண்மை மற்றும் சிறுவர் பராமரிப்பு";
                chapterName_en = "Food Management and Child Care";
                break;
            case "GM":
                chapterName_ta = "\u0baa\u0bc6\u0bbe\u0ba4\u0bc1 \u0b87\u0baf\u0ba8\u0bcd\u0ba4\u0bbf\u0bb0\u0bb5\u0bbf\u0baf\u0bb2\u0bcd";
                chapterName_en = "General Machinist";
                break;
            case "MP":
                chapterName_ta = "மேலாண்மை தத்துவங்கள்";
                chapterName_en = "Management Principles";
                break;
            case "Textiles":
                chapterName_ta = "துணிகளும் ஆடை வடிவமைப்பும்";
                chapterName_en = "Textiles and Dress Designing";
                break;
            case "TOCA":
            case "TCO":
                chapterName_ta = "\u0ba4\u0b9f\u0bcd\u0b9f\u0bc6\u0bb4\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1\u0bae\u0bcd \u0b95\u0ba3\u0bbf\u0baa\u0bcd\u0baa\u0bca\u0bb1\u0bbf \u0b87\u0baf\u0b95\u0bcd\u0b95\u0bae\u0bc1\u0bb1\u0bc8\u0baf\u0bc1\u0bae\u0bcd";
                chapterName_en = "Typewriting and Computer Operation";
                break;
            case "TDD":
                chapterName_ta = "துணிகளும் ஆடை வடிவமைப்பும்";
                chapterName_en = "Textiles and Dress Designing";
                break;
            case "IndCulture":
                chapterName_ta = "இந்தியப்பண்பாடு";
                chapterName_en = "Indian Culture";
                break;
            case "EE":
                chapterName_ta = "மின்னணு சாதனங்கள்";
                chapterName_en = "Electronic Equipments";
                break;
            case "OM":
                chapterName_ta = "அலுவலக மேலாண்மை";
                chapterName_en = "Office Management";
                break;
            case "Fac":
            case "FEL":
                chapterName_ta = "\u0b95\u0bb1\u0bcd\u0bb1\u0bb2\u0bc8 \u0b8e\u0bb3\u0bbf\u0ba4\u0bbe\u0b95\u0bcd\u0b95\u0bc1\u0ba4\u0bb2\u0bc1\u0bae\u0bcd \u0bae\u0bc7\u0bae\u0bcd\u0baa\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1\u0ba4\u0bb2\u0bc1\u0bae\u0bcd";
                chapterName_en = "Facilitating and Enhancing Learning";
                break;
            case "LC":
                chapterName_ta = "கற்கும் குழந்தை";
                chapterName_en = "Learning Child";
                break;
            case "Prac":
            case "Practicum":
                chapterName_ta = "செய்முறைப் பயிற்சி";
                chapterName_en = "Practicum";
                break;
            case "IES":
                chapterName_ta = "இந்தியக் கல்வி முறை";
                chapterName_en = "Indian Education System";
                break;
            // Unknown keys leave both names empty; only an empty key writes a log line.
            default:
                if(chapterName.equalsIgnoreCase("")){
                    Log.i("chapter Name","Empty");
                }
        }
        if (langIndex==0)
        return chapterName_ta;
        else
            return  chapterName_en;
    }
        /**
         * Matches a language code, reader code or full name in any case, e.g. "em" or "English"
         * both give English. Anything unmatched returns an empty string, and langIndex picks Tamil
         * for 0 and English otherwise.
         */
        private String getLang(int langIndex,String lang){
            String lang_ta="",lang_en="";
            if (lang.equalsIgnoreCase("UM") || lang.equalsIgnoreCase("UR") || lang.equalsIgnoreCase("Urdu")) {
                lang_ta = "உருது";
                lang_en = "Urdu";
            } else if (lang.equalsIgnoreCase("TM") || lang.equalsIgnoreCase("Tamil")) {
                lang_ta = "தமிழ்";
                lang_en = "Tamil";
            } else if (lang.equalsIgnoreCase("TeM") || lang.equalsIgnoreCase("TeR") || lang.equalsIgnoreCase("Telugu")) {
                lang_ta = "தெலுங்கு";
                lang_en = "Telugu";
            } else if (lang.equalsIgnoreCase("MM") || lang.equalsIgnoreCase("MR") || lang.equalsIgnoreCase("Malayalam")) {
                lang_ta = "மலையாளம்";
                lang_en = "Malayalam";
            } else if (lang.equalsIgnoreCase("KM") || lang.equalsIgnoreCase("KR") || lang.equalsIgnoreCase("Kannada")) {
                lang_ta = "கன்னடம்";
                lang_en = "Kannada";
            } else if (lang.equalsIgnoreCase("EM") || lang.equalsIgnoreCase("English")) {
                lang_ta = "ஆங்கிலம்";
                lang_en = "English";
            } else if (lang.equalsIgnoreCase("SR") || lang.equalsIgnoreCase("Sanskrit")) {
                lang_ta = "சமஸ்கிருதம்";
                lang_en = "Sanskrit";
            } else if (lang.equalsIgnoreCase("AR") || lang.equalsIgnoreCase("Arabic")) {
                lang_ta = "அரபு";
                lang_en = "Arabic";
            } else if (lang.equalsIgnoreCase("AdvTamil")) {
                lang_ta = "சிறப்புத்தமிழ்";
                lang_en = "Advanced Tamil";
            } else if (lang.equalsIgnoreCase("CommEng")) {
                lang_ta = "\u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bca\u0b9f\u0bb0\u0bcd\u0baa\u0bc1 \u0bae\u0bca\u0bb4\u0bbf";
                lang_en = "Communicative English";
            }
            if (langIndex==0)
            return lang_ta;
            else
                return lang_en;
        }
    /**
     * Sets the layout, stores the context, colours the bars, then schedules the switch to
     * MainActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context=this;
        // The translucent status flag has to be cleared for the status bar colour set below to
        // take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This flag lets the window paint the system bar backgrounds, without which
            // setStatusBarColor and setNavigationBarColor are ignored.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.window_bg));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.window_bg));
        }

        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // the activity is made on, so the runnable can start an activity.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                // Finishing right after the start removes the splash from the back stack, so Back
                // from MainActivity does not return here.
                startActivity(i);

                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);


    }

    /**
     * Passing null removes every pending callback and message on this handler, including the
     * delayed runnable posted in onCreate.
     */
    @Override
    protected void onDestroy() {
        // A splash left before the timer ends no longer opens the main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
