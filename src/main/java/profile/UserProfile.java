package profile;

/**
 * The signed-in user's own profile as the server's profile call returns it (parsed with Gson
 * from the response body). UserInfoManager copies its name, logos, mobile, verified state and
 * gender into the stored login record; the profile pages show and edit the rest.
 */
public class UserProfile {
    /** Display name. */
    private String nickname;
    private String largeLogo;
    private String middleLogo;
    private String smallLogo;
    /** Avatar url shown on the profile pages. */
    private String logoFriendly;
    private String mobile;
    private boolean verified;
    /** 1 male, 2 female, 0 not set. */
    private int gender;
    private int birthYear;
    /** 1-based month. */
    private int birthMonth;
    private int birthDay;
    /** Birthday as text for display, empty when not set. */
    private String birthDayFriendly;
    private String genderFriendly;
    private String country;
    private String province;
    private String city;
    /** Personal signature. */
    private String description;
    /** 1 while a new nickname is under review. */
    private int nicknameVerifyingStatus;
    /** 1 while a new signature is under review. */
    private int personalSignatureVerifyingStatus;
    /** 1 while a new avatar is under review. */
    private int logoPicVerifyingStatus;
    /** 3 once the identity is verified. */
    private int userVerifyState;
    /** Page where the user starts identity verification. */
    private String userVerifyUrl;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLargeLogo() {
        return largeLogo;
    }

    public void setLargeLogo(String largeLogo) {
        this.largeLogo = largeLogo;
    }

    public String getMiddleLogo() {
        return middleLogo;
    }

    public void setMiddleLogo(String middleLogo) {
        this.middleLogo = middleLogo;
    }

    public String getSmallLogo() {
        return smallLogo;
    }

    public void setSmallLogo(String smallLogo) {
        this.smallLogo = smallLogo;
    }

    public String getLogoFriendly() {
        return logoFriendly;
    }

    public void setLogoFriendly(String logoFriendly) {
        this.logoFriendly = logoFriendly;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public int getBirthMonth() {
        return birthMonth;
    }

    public void setBirthMonth(int birthMonth) {
        this.birthMonth = birthMonth;
    }

    public int getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(int birthDay) {
        this.birthDay = birthDay;
    }

    public String getBirthDayFriendly() {
        return birthDayFriendly;
    }

    public void setBirthDayFriendly(String birthDayFriendly) {
        this.birthDayFriendly = birthDayFriendly;
    }

    public String getGenderFriendly() {
        return genderFriendly;
    }

    public void setGenderFriendly(String genderFriendly) {
        this.genderFriendly = genderFriendly;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getNicknameVerifyingStatus() {
        return nicknameVerifyingStatus;
    }

    public void setNicknameVerifyingStatus(int nicknameVerifyingStatus) {
        this.nicknameVerifyingStatus = nicknameVerifyingStatus;
    }

    public int getPersonalSignatureVerifyingStatus() {
        return personalSignatureVerifyingStatus;
    }

    public void setPersonalSignatureVerifyingStatus(int personalSignatureVerifyingStatus) {
        this.personalSignatureVerifyingStatus = personalSignatureVerifyingStatus;
    }

    public int getLogoPicVerifyingStatus() {
        return logoPicVerifyingStatus;
    }

    public void setLogoPicVerifyingStatus(int logoPicVerifyingStatus) {
        this.logoPicVerifyingStatus = logoPicVerifyingStatus;
    }

    public int getUserVerifyState() {
        return userVerifyState;
    }

    public void setUserVerifyState(int userVerifyState) {
        this.userVerifyState = userVerifyState;
    }

    public String getUserVerifyUrl() {
        return userVerifyUrl;
    }

    public void setUserVerifyUrl(String userVerifyUrl) {
        this.userVerifyUrl = userVerifyUrl;
    }
}
