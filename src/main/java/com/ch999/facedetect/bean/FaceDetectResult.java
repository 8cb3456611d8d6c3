/*
 * Models the reply of a face analysis request as a serializable object tree: top-level fields
 * describe a matched star and the user, and a Detect block holds a list of per-face Result
 * records, which nest Qualities, Occlusion, Type, Location, Landmark and Faceshape objects.
 * FaceDetectRequest.uploadDetectData names this class as the target type of its response callback.
 * Every type here only stores and returns values, with no checks or conversions. The nested types
 * are inner (non-static) classes, so each instance is tied to an enclosing FaceDetectResult and is
 * created in code as outer.new Detect() and the like.
 */
package com.ch999.facedetect.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Each nested class also implements Serializable so the whole tree can be written as one object
 * graph; because they are inner classes, serializing any one of them carries its enclosing
 * FaceDetectResult along with it.
 */
public class FaceDetectResult implements Serializable{
    /**
     * Like every field below, this is plain storage: no setter validates or trims its input, so
     * null and empty strings pass through unchanged.
     */
    private String starName;
    private String userId;
    private String desc;
    private String starText;
    private String starImg;
    private String userName;
    /**
     * Root of the per-face data and null until set, so callers walk detect and then getResult(),
     * checking each step for null.
     */
    private Detect detect;
    /**
     * Kept separately from desc; nothing in this class derives one from the other, so the two can
     * disagree.
     */
    private List<String> descArray;
    /**
     * A primitive double, so it reads 0.0 when never set, while every String field in this class
     * reads null.
     */
    private double scores;


    public void setStarName(String starName) {
        this.starName = starName;
    }
    public String getStarName() {
        return starName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getUserId() {
        return userId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getDesc() {
        return desc;
    }

    public void setStarText(String starText) {
        this.starText = starText;
    }
    public String getStarText() {
        return starText;
    }

    public void setStarImg(String starImg) {
        this.starImg = starImg;
    }
    public String getStarImg() {
        return starImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getUserName() {
        return userName;
    }

    public void setDetect(Detect detect) {
        this.detect = detect;
    }
    public Detect getDetect() {
        return detect;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later edits to that list show through
     * getDescArray.
     */
    public void setDescArray(List<String> descArray) {
        this.descArray = descArray;
    }
    public List<String> getDescArray() {
        return descArray;
    }

    public void setScores(double scores) {
        this.scores = scores;
    }
    public double getScores() {
        return scores;
    }

    /**
     * Wrapper around the face list; result_num is a String kept apart from result, so nothing
     * keeps it equal to result.size(), and counting the list is the way to get the real number.
     */
    public class Detect implements Serializable {

        private String log_id;
        private String result_num;
        /**
         * Holds one Result per face; it may be null or empty, and callers need to handle both
         * cases.
         */
        private List<Result > result;

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }
        public String getLog_id() {
            return log_id;
        }

        public void setResult_num(String result_num) {
            this.result_num = result_num;
        }
        public String getResult_num() {
            return result_num;
        }

        public void setResult(List<Result> result) {
            this.result = result;
        }
        public List<Result> getResult() {
            return result;
        }

    }

    /**
     * Attributes of one face. Numeric values such as age, beauty, yaw, pitch, roll and the
     * probabilities are held as Strings, so callers parse them themselves, e.g.
     * Float.parseFloat(getAge()), which throws on a null or non-numeric value.
     */
    public class Result implements Serializable {
        private String beauty;
        /**
         * landmark and landmark72 are two independent point lists of the same Landmark type;
         * neither is derived from the other.
         */
        private List<Landmark > landmark;
        private String gender;
        private String face_probability;
        private String rotation_angle;
        private String roll;
        private String yaw;
        private String expression_probablity;
        private String age;
        private String expression;
        /**
         * Bounding box of this face; see Location for how its values must be parsed.
         */
        private Location location;
        private String glasses;
        private String pitch;
        /**
         * One Faceshape per candidate shape, each pairing a type label with its probability.
         */
        private List<Faceshape> faceshape;
        private String gender_probability;
        private String glasses_probability;
        private String race;
        private String race_probability;
        private Qualities qualities;
        private List<Landmark> landmark72;


        public void setLandmark72(List<Landmark> landmark72) {
            this.landmark72 = landmark72;
        }
        public List<Landmark> getLandmark72() {
            return landmark72;
        }

        public void setYaw(String yaw) {
            this.yaw = yaw;
        }
        public String getYaw() {
            return yaw;
        }

        public void setLandmark(List<Landmark> landmark) {
            this.landmark = landmark;
        }
        public List<Landmark>  getLandmark() {
            return landmark;
        }

        public void setBeauty(String beauty) {
            this.beauty = beauty;
        }
        public String getBeauty() {
            return beauty;
        }

        public void setQualities(Qualities qualities) {
            this.qualities = qualities;
        }
        public Qualities getQualities() {
            return qualities;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }
        public String getGender() {
            return gender;
        }

        public void setFace_probability(String face_probability) {
            this.face_probability = face_probability;
        }
        public String getFace_probability() {
            return face_probability;
        }

        public void setRotation_angle(String rotation_angle) {
            this.rotation_angle = rotation_angle;
        }
        public String getRotation_angle() {
            return rotation_angle;
        }

        public void setRoll(String roll) {
            this.roll = roll;
        }
        public String getRoll() {
            return roll;
        }

        public void setExpression_probablity(String expression_probablity) {
            this.expression_probablity = expression_probablity;
        }
        public String getExpression_probablity() {
            return expression_probablity;
        }

        public void setAge(String age) {
            this.age = age;
        }
        public String getAge() {
            return age;
        }

        public void setExpression(String expression) {
            this.expression = expression;
        }
        public String getExpression() {
            return expression;
        }

        public void setLocation(Location location) {
            this.location = location;
        }
        public Location getLocation() {
            return location;
        }

        public void setRace(String race) {
            this.race = race;
        }
        public String getRace() {
            return race;
        }

        public void setGlasses(String glasses) {
            this.glasses = glasses;
        }
        public String getGlasses() {
            return glasses;
        }

        public void setPitch(String pitch) {
            this.pitch = pitch;
        }
        public String getPitch() {
            return pitch;
        }

        public void setFaceshape(List<Faceshape> faceshape) {
            this.faceshape = faceshape;
        }
        public List<Faceshape> getFaceshape() {
            return faceshape;
        }

        public void setGender_probability(String gender_probability) {
            this.gender_probability = gender_probability;
        }
        public String getGender_probability() {
            return gender_probability;
        }

        public void setGlasses_probability(String glasses_probability) {
            this.glasses_probability = glasses_probability;
        }
        public String getGlasses_probability() {
            return glasses_probability;
        }

        public void setRace_probability(String race_probability) {
            this.race_probability = race_probability;
        }
        public String getRace_probability() {
            return race_probability;
        }

    }

    /**
     * Image quality of one face. Its type field uses the inner Type class declared below, which
     * shadows any other Type inside FaceDetectResult, and occlusion breaks the quality down by
     * facial region.
     */
    public class Qualities implements Serializable{

        private String blur;
        private String illumination;
        private Occlusion occlusion;
        private String completeness;
        private Type type;

        public void setBlur(String blur) {
            this.blur = blur;
        }
        public String getBlur() {
            return blur;
        }

        public void setIllumination(String illumination) {
            this.illumination = illumination;
        }
        public String getIllumination() {
            return illumination;
        }

        public void setOcclusion(Occlusion occlusion) {
            this.occlusion = occlusion;
        }
        public Occlusion getOcclusion() {
            return occlusion;
        }

        public void setCompleteness(String completeness) {
            this.completeness = completeness;
        }
        public String getCompleteness() {
            return completeness;
        }

        public void setType(Type type) {
            this.type = type;
        }
        public Type getType() {
            return type;
        }

    }

    /**
     * Two independent String scores, cartoon and human; the class does not check them against each
     * other or require them to sum to any value.
     */
    public class Type implements Serializable {
        private String cartoon;
        private String human;
        public void setCartoon(String cartoon) {
            this.cartoon = cartoon;
        }
        public String getCartoon() {
            return cartoon;
        }

        public void setHuman(String human) {
            this.human = human;
        }
        public String getHuman() {
            return human;
        }
    }

    /**
     * Per-region occlusion values. chin is a primitive float that defaults to 0.0 and cannot hold
     * null, while the other six regions are Strings that default to null, so an absent chin value
     * and a zero one look the same.
     */
    public class Occlusion implements Serializable {

        private float chin;
        private String mouth;
        private String left_eye;
        private String left_cheek;
        private String right_cheek;
        private String right_eye;
        private String nose;

        /**
         * Takes a float, so code filling this from text must parse it first, unlike the String
         * setters beside it.
         */
        public void setChin(float chin) {
            this.chin = chin;
        }
        public float getChin() {
            return chin;
        }

        public void setMouth(String mouth) {
            this.mouth = mouth;
        }
        public String getMouth() {
            return mouth;
        }

        public void setLeft_eye(String left_eye) {
            this.left_eye = left_eye;
        }
        public String getLeft_eye() {
            return left_eye;
        }

        public void setLeft_cheek(String left_cheek) {
            this.left_cheek = left_cheek;
        }
        public String getLeft_cheek() {
            return left_cheek;
        }

        public void setRight_cheek(String right_cheek) {
            this.right_cheek = right_cheek;
        }
        public String getRight_cheek() {
            return right_cheek;
        }

        public void setRight_eye(String right_eye) {
            this.right_eye = right_eye;
        }
        public String getRight_eye() {
            return right_eye;
        }

        public void setNose(String nose) {
            this.nose = nose;
        }
        public String getNose() {
            return nose;
        }

    }

    /**
     * Face box held as four Strings, so any arithmetic needs parsing first: for example, adding
     * left "10" and width "50" requires Integer.parseInt on each to get 60.
     */
    public class Location implements Serializable{
        private String height;
        private String width;
        private String top;
        private String left;

        public void setHeight(String height) {
            this.height = height;
        }

        public String getHeight() {
            return height;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getWidth() {
            return width;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public String getTop() {
            return top;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getLeft() {
            return left;
        }

    }

    /**
     * One point of a landmark list, with both coordinates stored as Strings that callers parse
     * before use.
     */
    public class Landmark implements Serializable{
        private String y;
        private String x;

        public void setY(String y) {
            this.y = y;
        }

        public String getY() {
            return y;
        }

        public void setX(String x) {
            this.x = x;
        }

        public String getX() {
            return x;
        }

    }

    /**
     * Its String field type is separate from the inner Type class, so getType() here returns a
     * String, not the Type object that Qualities uses.
     */
    public class Faceshape implements Serializable{
        private String probability;
        private String type;
        public void setProbability(String probability) {
            this.probability = probability;
        }
        public String getProbability() {
            return probability;
        }

        public void setType(String type) {
            this.type = type;
        }
        public String getType() {
            return type;
        }

    }

}
