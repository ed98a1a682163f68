/*
 * Runs account registration: it gathers name, phone, email, an optional password and a profile
 * picture, asks the server for a one-time code, then sends the full registration. The sign-up tap
 * validates fields and enqueues the code request, and onResult, which the presenter reports to,
 * opens the code dialog on a 200 status. Submitting that dialog fetches a messaging token and
 * hands it to submitRegistration, and a 200 registration reply stores the session and leaves the
 * screen. The non-cancellable progress HUD is shown before each request and dismissed in onResult
 * or on the failure paths.
 */
package com.alrino.blinklibrary.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hbb20.CountryCodePicker;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.activities.MainActivity;
import com.alrino.blinklibrary.models.login.LoginResponse;
import com.alrino.blinklibrary.models.login.RegistrationRequest;
import com.alrino.blinklibrary.models.login.SendSmsResponse;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class SignUpFragment extends Fragment
    implements View.OnClickListener, ApiRepository.ResultCallback, OptionsDialog.DialogCallback
{

    /**
     * Read from the arguments in onCreate; when true, password checks are skipped and registration
     * sends the stored social id instead of email and password.
     */
    public boolean isSocialLogin;
    public EditText nameField;
    public EditText contactField;
    public EditText emailField;
    /**
     * Assigned only in showPhoneVerificationDialog, and submitRegistration reads it, so
     * registration can only follow that dialog.
     */
    public EditText otpField;
    public AppCompatEditText passwordField;
    public AppCompatEditText passwordConfirmField;
    
    /**
     * Argument key under which onCreate looks up isSocialLogin.
     */
    public String argumentKey;
    /**
     * Gets this fragment as its listener in onCreateView and is handed to the SMS and registration
     * callbacks.
     */
    public ApiRepository presenter;
    /**
     * Full number without a leading plus, saved on sign-up for the dialog note; registration
     * itself sends getFullNumberWithPlus.
     */
    public String phoneNumber;
    public CircleImageView profileImage;
    public KProgressHUD progressHud;
    /**
     * Built non-cancelable, so only its submit and cancel buttons close it.
     */
    public AlertDialog phoneVerificationDialog;
    public CountryCodePicker countryCodePicker;

    public SignUpFragment()
    {
        argumentKey = "FOR_FACEBOOK";
    }

    public void showPhoneVerificationDialog()
    {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_phone_verification, null);
        TextView submitButton = dialogView.findViewById(R.id.btn_submit);
        TextView cancelButton = dialogView.findViewById(R.id.btn_cancel);
        TextView noteText = dialogView.findViewById(R.id.text_note);
        // The note joins the sent-code message, the saved phone number and the prompt to enter the
        // code.
        noteText.setText((new StringBuilder()).append(getString(R.string.we_just_sent_you_a_code_via_sms_on)).append(" ").append(phoneNumber).append(". ").append(getString(R.string.enter_it_to_verify_your_phone)).toString());
        otpField = dialogView.findViewById(R.id.text_code);
        submitButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // An empty code keeps the dialog open and only shows a toast.
                if(EditTextUtils.textEqualsIgnoreCase(otpField, "")) {
                    Toast.makeText(getActivity(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                Utility.hideSoftKeyboard(getActivity());
                phoneVerificationDialog.dismiss();
                progressHud.setLabel(getString(R.string.registration_in_progress));
                progressHud.show();
                // Registration needs the messaging token, which arrives asynchronously; on failure
                // the HUD is dismissed here because no request follows.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {

                    if (!task.isSuccessful()) {
                        Toast.makeText(getActivity(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show();
                        progressHud.dismiss();
                        return;
                    }

                    // submitRegistration is static, so the fragment is passed in explicitly.
                    submitRegistration(SignUpFragment.this, task.getResult());
                });

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Utility.hideSoftKeyboard(getActivity());
                phoneVerificationDialog.dismiss();
                progressHud.dismiss();
            }
        });
        phoneVerificationDialog = (new AlertDialog.Builder(getActivity())).setView(dialogView).setCancelable(false).create();
        phoneVerificationDialog.show();
    }

    public void openCamera()
    {
        // Without permission it asks for it, and onRequestPermissionsResult calls this method
        // again with code 2.
        if(PermissionChecker.checkSelfPermission(getActivity(), "android.permission.CAMERA") != PermissionChecker.PERMISSION_GRANTED)
        {
            requestPermissions(new String[] {
                "android.permission.CAMERA"
            }, 2);
        } else
        {
            // With no output URI the camera returns only a small thumbnail in the data extra,
            // which case 2 of onActivityResult shows.
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            startActivityForResult(cameraIntent, 2);
        }
    }

    public void openGallery()
    {
        // Code 1 ties this permission request, the picker result and the gallery branch of
        // onRequestPermissionsResult together.
        if(PermissionChecker.checkSelfPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") != PermissionChecker.PERMISSION_GRANTED)
        {
            String permissionList[] = {
                "android.permission.READ_EXTERNAL_STORAGE"
            };
            // The request is made through the host activity, not through this fragment.
            PermissionHelper.requestPermissionsCompat(getActivity(), permissionList, 1);
        } else
        {
            Intent photoPickerIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            photoPickerIntent.setType("image/*");
            // setAction replaces PICK, so the chooser lists GET_CONTENT handlers for any image
            // type.
            photoPickerIntent.setAction("android.intent.action.GET_CONTENT");
            startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_picture)), 1);
        }
    }

    /**
     * After sign-up from the splash screen the user goes on to MainActivity. Otherwise the
     * activity finishes, first setting RESULT_OK with a CART_INTENT extra when it was started with
     * a non-empty CART_INTENT.
     */
    public final void exitRegistration() {
        if(getActivity().getIntent().getBooleanExtra("fromSplash", false)) {
            startActivityForResult(new Intent(getActivity(), MainActivity.class), Constant.MAIN_ACTIVITY_INTENT);
        } else {
            if(!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("CART_INTENT"))) {
                Intent data = new Intent();
                data.putExtra("CART_INTENT", "CART_INTENT");
                getActivity().setResult(Activity.RESULT_OK, data);
            }

            getActivity().finish();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled or empty result leaves the image unchanged.
        if(resultCode != Activity.RESULT_OK || data == null)
        {
            return;
        }

        switch(requestCode)
        {
        case 1:
            Uri selectedImage = data.getData();
            try
            {
                // Loads the full picked image and shrinks it with Utility.scaleBitmap before
                // display; a read error only shows a toast.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                profileImage.setImageBitmap(Utility.scaleBitmap(bitmap));
            }
            catch(IOException e)
            {
                Toast.makeText(getActivity(), R.string.unable_to_load_image, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            break;

        case 2:
            // The thumbnail is shown as returned, without scaling.
            Bitmap photo = (Bitmap)data.getExtras().get("data");
            profileImage.setImageBitmap(photo);
            break;
        }
    }

    public void onClick(View view) {
        Utility.hideSoftKeyboard(getActivity());

        int viewId = view.getId();
        if(viewId == R.id.btn_sign_up) {
            // Checks run in order and stop at the first failure, each with its own toast: empty
            // fields, phone validity per the picker, email pattern, then the password rules for
            // non-social sign-ups.
            if(EditTextUtils.textEqualsIgnoreCase(contactField, "") || EditTextUtils.textEqualsIgnoreCase(nameField, "") || EditTextUtils.textEqualsIgnoreCase(emailField, ""))
            {
                Toast.makeText(getActivity(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            if(!countryCodePicker.isValidFullNumber())
            {
                Toast.makeText(getActivity(), R.string.please_enter_correct_phone_number, Toast.LENGTH_SHORT).show();
                return;
            }
            if(!Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString()).matches())
            {
                Toast.makeText(getActivity(), R.string.please_enter_correct_email, Toast.LENGTH_SHORT).show();
                return;
            }
            if(!isSocialLogin)
            {
                String password = passwordField.getText().toString();
                String passwordConfirm = passwordConfirmField.getText().toString();
                if(password.equalsIgnoreCase("") || passwordConfirm.equalsIgnoreCase(""))
                {
                    Toast.makeText(getActivity(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Eight characters minimum: abc12345 passes, abc1234 fails.
                if(password.length() < 8)
                {
                    Toast.makeText(getActivity(), R.string.insufficient_password_length, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The confirmation must match exactly, case included, unlike the empty checks
                // above.
                if(!passwordConfirm.equals(password))
                {
                    Toast.makeText(getActivity(), R.string.passwords_does_not_match, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            progressHud.show();
            phoneNumber = countryCodePicker.getFullNumber();
            String email = emailField.getText().toString();
            AddressApi apiInterface = ApiServiceProvider.getApiService();
            // The inner call with an empty first argument is never enqueued; its built request
            // only feeds Utility.getAuthentication, whose result becomes the first argument of the
            // real call.
            apiInterface.sendOtpEmail(Utility.getAuthentication(apiInterface.sendOtpEmail("", email, phoneNumber).request()), email, phoneNumber).enqueue(new SmsCallback(presenter));
        } else if(viewId == R.id.profile_pic) {
            OptionsDialog optionsDialog = new OptionsDialog(getActivity());
            // The picture-source choice comes back to this fragment's onImageSourceSelected.
            optionsDialog.callback = this;
            View dialogView = LayoutInflater.from(optionsDialog.context).inflate(R.layout.dialog_set_profile, null);
            Button imageButton = dialogView.findViewById(R.id.btn_image);
            Button videoButton = dialogView.findViewById(R.id.btn_video);
            Button cameraButton = dialogView.findViewById(R.id.btn_camera);
            Button cancelButton = dialogView.findViewById(R.id.btn_cancel);
            imageButton.setOnClickListener(new DismissClickListener(optionsDialog));
            cameraButton.setOnClickListener(new DialogChoiceClickListener(optionsDialog));
            cancelButton.setOnClickListener(new CancelOptionClickListener(optionsDialog));
            optionsDialog.dialog = (new AlertDialog.Builder(optionsDialog.context)).setView(dialogView).setCancelable(false).create();
            // A transparent window, so only the layout's own background is visible.
            optionsDialog.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            optionsDialog.dialog.show();
        }
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getArguments must not be null here; a missing key reads as false.
        isSocialLogin = getArguments().getBoolean(argumentKey);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        Analytics.viewScreen("Registration");
        FbEvent.viewScreen("Registration");
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        // A fresh presenter per created view, reporting back to onResult.
        presenter = new ApiRepository();
        presenter.listener = this;
        // The user cannot cancel the HUD, so every flow must dismiss it itself.
        progressHud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5F);
        countryCodePicker = view.findViewById(R.id.countryCodeHolder);
        contactField = view.findViewById(R.id.text_contact);
        profileImage = view.findViewById(R.id.profile_pic);
        nameField = view.findViewById(R.id.editText_name);
        emailField = view.findViewById(R.id.text_email);
        passwordField = view.findViewById(R.id.text_password);
        passwordConfirmField = view.findViewById(R.id.text_password_confirm);
        // submitRegistration uploads whatever bitmap this view holds, so the placeholder is sent
        // when no picture is chosen.
        profileImage.setImageResource(R.drawable.place_holder_person);
        view.findViewById(R.id.btn_sign_up).setOnClickListener(this);
        profileImage.setOnClickListener(this);
        // Binds the contact field to the picker, so isValidFullNumber and the full-number getters
        // read from it.
        countryCodePicker.registerCarrierNumberEditText(contactField);
        countryCodePicker.setNumberAutoFormattingEnabled(true);
        countryCodePicker.detectNetworkCountry(true);
        countryCodePicker.setPhoneNumberValidityChangeListener(new PhoneValidityListener(this));
        // A social login hides the password section and fills the fields from the
        // stored social profile.
        if(isSocialLogin)
        {
            view.findViewById(R.id.layout_info).setVisibility(View.GONE);
            nameField.setText(Global.USERNAME);
            emailField.setText(Global.EMAIL);
            // Picasso runs only for a non-empty URL, and the placeholder stays on load errors.
            if(!Global.PROFILE_PIC_URL.equalsIgnoreCase(""))
            {
                Picasso.get().load(Global.PROFILE_PIC_URL).placeholder(R.drawable.place_holder_person).error(R.drawable.place_holder_person).into(profileImage);
            }
        }
        return view;
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int grantResults[])
    {
        // A denied or empty result does nothing.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            // With permission now granted, code 1 reruns the gallery flow and code 2 the camera
            // flow; other codes are ignored.
            switch(requestCode)
            {
            default:
                break;

            case 1:
                openGallery();
                break;

            case 2:
                openCamera();
                break;
            }
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Asks for SMS receipt permission once the view exists, through the activity, with code 1.
        if(PermissionChecker.checkSelfPermission(getActivity(), "android.permission.RECEIVE_SMS") != PermissionChecker.PERMISSION_GRANTED)
        {
            String permissionList[] = {
                "android.permission.RECEIVE_SMS"
            };
            PermissionHelper.requestPermissionsCompat(getActivity(), permissionList, 1);
        }
    }


    /**
     * Builds the registration request from the fragment's current fields and the token, then
     * enqueues it, with the reply going to a RegistrationCallback on the fragment's presenter.
     */
    public static void submitRegistration(SignUpFragment signupFragment, String token)
    {
        RegistrationRequest params = new RegistrationRequest();
        RegistrationRequest.Userupload userRegData = new RegistrationRequest.Userupload();
        Bitmap image = ((BitmapDrawable)signupFragment.profileImage.getDrawable()).getBitmap();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 100, then Base64.DEFAULT, which breaks the text into lines.
        image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte byteArray[] = byteArrayOutputStream.toByteArray();
        String encImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
        userRegData.setImageB64(encImage);
        userRegData.setType("2");
        userRegData.setFullname(signupFragment.nameField.getText().toString());
        userRegData.setDescription(Constant.APP_CODE);
        userRegData.setPhone(signupFragment.countryCodePicker.getFullNumberWithPlus());
        userRegData.setEmail(signupFragment.emailField.getText().toString());
        // The uid field carries the messaging token fetched after the code dialog.
        userRegData.setUid(token);
        userRegData.setOtp(signupFragment.otpField.getText().toString());
        // Social sign-ups use the social id as username, password and social id; the others use
        // the email as username and an encoded password with blank social fields.
        if(signupFragment.isSocialLogin)
        {
            userRegData.setUsrname(Global.SOCIAL_ID);
            userRegData.setPwd(Global.SOCIAL_ID);
            userRegData.setSocialId(Global.SOCIAL_ID);
            userRegData.setSocialPlatform("Facebook");
        } else
        {
            userRegData.setUsrname(signupFragment.emailField.getText().toString());
            userRegData.setPwd(Utility.getEncodedValue(signupFragment.passwordField.getText().toString()));
            userRegData.setSocialId("");
            userRegData.setSocialPlatform("");
        }
        params.setUserupload(userRegData);

        ApiRepository presenter = signupFragment.presenter;

        AddressApi apiInterface = ApiServiceProvider.getApiService();
        // Same pattern as the code request: an unsent call only supplies the request used to build
        // the authentication argument.
        Call<LoginResponse> call = apiInterface.signUpUser(Utility.getAuthentication(apiInterface.signUpUser("", params).request()), params);

        call.enqueue(new RegistrationCallback(presenter));
    }

    @Override
    public void onResult(int requestCode, Object responseBody)
    {
        // Every branch needs the activity for toasts, so a detached fragment returns before
        // anything runs, the HUD dismissal included.
        if(getActivity() == null)
        {
            return;
        }
        switch(requestCode)
        {
        // responseBody is the parsed SendSmsResponse and the status is compared as text; any
        // status but 200 shows the server's detail text, and any exception, such as a null field,
        // shows CATCH_ERROR.
        case Constant.REQUEST_SEND_SMS:
            try
            {
                SendSmsResponse response = (SendSmsResponse)responseBody;
                if(response.getResponse().getStatus().equalsIgnoreCase("200"))
                {
                    showPhoneVerificationDialog();
                } else
                {
                    Toast.makeText(getActivity(), Utility.getCurrentLanguageValue(response.getResponse().getData().getDetails()), Toast.LENGTH_LONG).show();
                }
                break;
            }
            catch(Exception e)
            {
                Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
            }
            break;

        // Here responseBody is the whole Retrofit Response, which is needed for its Session
        // header.
        case Constant.REQUEST_REGISTRATION:
            try
            {
                Response res = (Response)responseBody;
                // Status 500 shows the server message; 200 copies the Session header into the user
                // data as its token, saves the sign-in, logs the registration and leaves the
                // screen; any other status changes nothing.
                if(((LoginResponse)res.body()).getResponse().getStatus().equalsIgnoreCase("500"))
                {
                    Toast.makeText(getActivity(), Utility.getCurrentLanguageValue(((LoginResponse)res.body()).getResponse().getMsg()), Toast.LENGTH_SHORT).show();
                } else
                if(((LoginResponse)res.body()).getResponse().getStatus().equalsIgnoreCase("200"))
                {
                    ((LoginResponse)res.body()).getResponse().getData().setToken(res.headers().get("Session"));
                    Utility.initSignInParam(getActivity(), ((LoginResponse)res.body()).getResponse().getData());
                    Analytics.userRegister(FirebaseInstanceId.getInstance().getToken());
                    FbEvent.userRegister();
                    exitRegistration();
                }
            }
            catch(Exception e)
            {
                Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
            }
            break;

        // responseBody is the failure message string.
        case Constant.REQUEST_FAILED:
            try
            {
                Toast.makeText(getActivity(), (String)responseBody, Toast.LENGTH_SHORT).show();
            }
            catch(Exception e)
            {
                Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
            }
            break;
        }
        // Runs after every request code, known or not.
        progressHud.dismiss();
    }

    @Override
    public void onImageSourceSelected(int whichSelected)
    {
        // 0 opens the gallery and 2 the camera; 1 and any other value do nothing.
        switch(whichSelected)
        {
        case 1:
        default:
            break;

        case 2:
            openCamera();
            break;

        case 0:
            openGallery();
            break;
        }
    }
}
