package com.telvotec.miladnabi.photoframes.naats2017;

/*Each {@link Word} object represents a vocabulary word that the user wants to learn.*/
public class Word {
    /*Default translation for the word */
    private String mDefaultTranslation;
    /*Miwok translation for the word */
    private String mMiwokTranslation;
    //** Image resource id for the word*/
    private int mImageResourceId;
    /**
     * Sentinel for a word with no image. hasImage depends on no real resource id ever being -1.
     */
    private final int NO_IMAGE_PROVIDED = -1;
    //**Audio resource id for word pronunciation
    private String mAudioResourceId;
    /**Create new Word object*/
    public Word(String DefaultTranslation, String MiwokTranslation,int ImageResource,String AudioResource){
        // No check is made on the image id. Passing -1 here makes hasImage return false, the same
        // as the image-less constructor.
        mDefaultTranslation = DefaultTranslation;
        mMiwokTranslation = MiwokTranslation;
        mImageResourceId = ImageResource;
        mAudioResourceId = AudioResource;
     }
    /* Constructor for image not provided
    @param DefaultTranslation | @param MiwokTranslation | audioResource
    */
    public Word(String DefaultTranslation, String MiwokTranslation,String AudioResource){
        // Marks the word as having no image, so hasImage returns false.
        mImageResourceId = NO_IMAGE_PROVIDED;
        mDefaultTranslation = DefaultTranslation;
        mMiwokTranslation = MiwokTranslation;
        mAudioResourceId = AudioResource;
    }
    /*get Default translation for the word*/
    public String getDefaultTranslation(){
        return mDefaultTranslation;
    }
    /*get Miwok translation for the word*/
    public String getMiwokTranslation(){
        return mMiwokTranslation;
    }
    /*get Image resource id for the word*/
    public int getImageResourceId(){
        return mImageResourceId;
    }
    /**get Audio resource id for word pronunciation*/
    public String getAudioResourceId(){return mAudioResourceId;}

    /**
     * False only when the id equals the -1 sentinel. Any other value, including 0, counts as an
     * image.
     */
    public boolean hasImage(){
        return mImageResourceId != NO_IMAGE_PROVIDED;
    }
}
