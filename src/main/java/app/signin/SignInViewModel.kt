/*
 * Drives the sign-in and sign-up screens: it holds the form fields, checks them into per-field
 * LiveData error and rule flags, and runs one of four account coroutines chosen by ocpFlow. The UI
 * fills email, password, names, ocpFlow and the gender choice in profileStore, then calls submit.
 * Each flow gets a verifier and nonce, calls the auth repository, converts the reply to a
 * NosaAccount and passes it through finishAuthorize. Progress and outcome reach the UI only
 * through loading and responseState.
 */
package app.signin

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.network.response.HttpStatus
import app.start.welcome.GenderPreferenceViewModel
import app.util.InputValidator
import com.dalvobex.member.R
import com.dalvobex.member.data.model.auth.nosa.CreateAccountRequest
import com.dalvobex.member.data.model.auth.ocp.CustomerProfileRequest
import com.dalvobex.member.data.model.auth.ocp.StoreProfileUpgradeRequest
import com.dalvobex.member.data.model.error.HttpError
import com.dalvobex.member.data.model.error.ResponseState
import com.dalvobex.member.data.model.member.account.NosaAccount
import com.dalvobex.member.repository.MemberAuthRepository
import com.dalvobex.member.ui.start.welcome.findcustomer.signin.OcpFlow
import com.dalvobex.member.util.account.MemberManager
import com.dalvobex.member.util.network.NetworkException
import kotlinx.coroutines.launch
import repository.AuthRepository

class SignInViewModel(
  private val authRepository: AuthRepository,
  private val memberAuthRepository: MemberAuthRepository,
  private val memberManager: MemberManager,
  private val log: Logger,
) : ViewModel() {

  companion object

  /**
   * Read only by the store profile upgrade flow, where a null value is sent as an empty string.
   */
  var phoneNumber: String? = null
  var middleName: String? = null
  /**
   * Picks which coroutine submit launches; defaults to the plain sign-in flow.
   */
  var ocpFlow: OcpFlow = OcpFlow.SIGN_IN
  /**
   * Starts with its content hidden; its selectedGender is required by the sign-up,
   * sign-up-on-sign-in and upgrade flows, and isFormValid sets its errorVisibility.
   */
  val profileStore = GenderPreferenceViewModel.create().apply {
    contentVisibility.value = View.GONE
  }

  /**
   * Set to Integer.MAX_VALUE when a request starts and to Integer.MAX_VALUE - 2 in every flow's
   * finally block.
   */
  val loading: MutableLiveData<Int> = MutableLiveData()

  /**
   * Null while idle or in flight, then SUCCESS, FAILURE, or a failure state built from an
   * HttpError code string.
   */
  val responseState: MutableLiveData<ResponseState?> = MutableLiveData()

  var email = ""

  var firstName = ""

  var lastName = ""

  var password = ""

  /**
   * Holds a string resource id; R.string.empty clears the shown error.
   */
  val lastNameError = MutableLiveData(R.string.empty)

  val firstNameError = MutableLiveData(R.string.empty)

  /**
   * The four rule flags start false and change only when validatePasswordRules runs during sign-up
   * or upgrade.
   */
  val passwordNoSpacesValid = MutableLiveData(false)

  val passwordOneNumberValid = MutableLiveData(false)

  val passwordUpperAndLowerCaseValid = MutableLiveData(false)

  val passwordSevenCharactersValid = MutableLiveData(false)

  val passwordError = MutableLiveData<Int>()

  /**
   * Starts at 8 and is set to 0 whenever the password rules fail; nothing here raises it again.
   */
  val passwordLengthProgress = MutableLiveData(8)

  /**
   * The only password check in the two sign-in flows; "   " counts as blank and shows
   * required_field.
   */
  private fun validatePasswordNotEmpty(): Boolean {
    return if (password.isBlank()) {
      passwordError.value = R.string.required_field
      false
    } else {
      passwordError.value = R.string.empty
      true
    }
  }

  /**
   * Each rule is published to its own LiveData before they are combined, so the UI can tick rules
   * off one by one; for example "Abc12" fails the length rule, so the result is false and progress
   * drops to 0.
   */
  private fun validatePasswordRules(): Boolean {
    val hasNoSpaces = !password.contains(" ")
    passwordNoSpacesValid.value = hasNoSpaces

    val hasNumber = InputValidator.containsDigit(password)
    passwordOneNumberValid.value = hasNumber

    val hasMixedCase = InputValidator.hasMixedCase(password)
    passwordUpperAndLowerCaseValid.value = hasMixedCase

    // Needs at least 8 characters, so a 7-character password such as "Abcdef1" fails.
    val hasMinLength = password.length >= 8
    passwordSevenCharactersValid.value = hasMinLength

    // All four flags were assigned non-null values just above, so this reduces to an AND of the
    // four rules.
    val isValid = try {
      passwordNoSpacesValid.value!! &&
        passwordOneNumberValid.value!! &&
        passwordUpperAndLowerCaseValid.value!! &&
        passwordSevenCharactersValid.value!!
    } catch (npe: NullPointerException) {
      false
    }

    if (!isValid) {
      passwordLengthProgress.value = 0
    }

    return isValid
  }

  private fun isFormValid(isFullNameVisible: Boolean): Boolean {
    profileStore.errorVisibility.value = if (profileStore.selectedGender == null) {
      View.VISIBLE
    } else View.GONE

    val isValid = profileStore.selectedGender != null
    // Name errors are updated before the password rules are checked
    val hasValidNames = if (isFullNameVisible) validateNames() else true
    // All three checks run before the && below, so every error indicator updates even when an
    // earlier check fails.
    val hasValidPasswordRules = validatePasswordRules()

    return hasValidPasswordRules && isValid && hasValidNames
  }

  /**
   * Both names are checked separately so that both error messages can show at the same time.
   */
  private fun validateNames(): Boolean {
    if (firstName.isBlank()) {
      firstNameError.value = R.string.first_name_required
    } else {
      firstNameError.value = R.string.empty
    }

    if (lastName.isBlank()) {
      lastNameError.value = R.string.last_name_required
    } else {
      lastNameError.value = R.string.empty
    }

    val areNamesValid = firstName.isNotBlank() && lastName.isNotBlank()
    return areNamesValid
  }

  /**
   * A blank password returns before loading changes; otherwise it signs in with email and
   * password, then finishAuthorize, then reports SUCCESS.
   */
  private fun login() = viewModelScope.launch {
    if (!validatePasswordNotEmpty()) return@launch
    try {
      loading.value = Integer.MAX_VALUE
      responseState.value = null
      // A new verifier and nonce pair is fetched on every attempt and passed straight into signIn.
      val (codeVerifier, nonce) = authRepository.generateVerifierAndGetNonceCode()
      val signIn = authRepository.signIn(
        username = email,
        password = password,
        nonceCode = nonce,
        codeVerifier = codeVerifier,
      )
      val account = signIn.toNosaAccount()
      finishAuthorize(account)
      responseState.value = ResponseState.SUCCESS
    } catch (error: NetworkException) {
      log.logError(error)
      // 401 and 403 become invalid_credentials and other network codes internal_error; any other
      // exception leads to plain FAILURE.
      val errorString = when (error.errorCode) {
        HttpStatus.UNAUTHORIZED,
        HttpStatus.FORBIDDEN -> "invalid_credentials"

        else -> "internal_error"
      }
      responseState.value = with(ResponseState) {
        HttpError(errorCode = errorString).asFailureState()
      }
    } catch (error: Exception) {
      responseState.value = ResponseState.FAILURE
      log.logError(error)
    } finally {
      // Runs after success and after both catch branches, so loading always leaves its in-progress
      // value.
      loading.value = Integer.MAX_VALUE - 2
    }
  }

  /**
   * Runs the full form check, names included, then two requests: createAccount returns an access
   * token and id, and finishCreateAccount uses them to finish the profile.
   */
  private fun createAccount() = viewModelScope.launch {
    if (!isFormValid(isFullNameVisible = true)) {
      return@launch
    }
    try {
      loading.value = Integer.MAX_VALUE
      responseState.value = null
      val (codeVerifier, nonce) = authRepository.generateVerifierAndGetNonceCode()
      val accountHeaders = mapOf(
        "UserId" to codeVerifier,
      )
      val createAccount = CreateAccountRequest(
        codeVerifier = nonce,
        nordRequest = codeVerifier,
        email = email,
        password = password,
        firstName = firstName,
        lastName = lastName,
      )
      val (accessToken, ocpId) = authRepository.createAccount(
        headers = accountHeaders,
        body = createAccount,
      )
      // Built from the token returned by createAccount, so the second request can only follow a
      // successful first one.
      val headers = mapOf(
        "Authorization" to authRepository.bearer(accessToken),
        "Nord-Brand-Code" to "TRUNK_CLUB",
        "Nord-Country-Code" to "US",
      )
      val customerProfileRequest = CustomerProfileRequest(
        accessToken,
        ocpId,
        firstName,
        lastName,
        email,
        profileStore.selectedGender?.jsonValue ?: "",
      )
      val completeAuth = authRepository.finishCreateAccount(
        headers,
        customerProfileRequest,
      )
      val nosaAccount = completeAuth.toNosaAccount()
      finishAuthorize(nosaAccount)
      responseState.value = ResponseState.SUCCESS
    } catch (e: Exception) {
      log.logError(e)
      responseState.value = ResponseState.FAILURE
    } finally {
      loading.value = Integer.MAX_VALUE - 2
    }
  }

  /**
   * Checks only that the password is not blank, then signs in an existing account and completes
   * its profile with the chosen gender preference.
   */
  private fun createTcMemberAndLogin() = viewModelScope.launch {
    if (!validatePasswordNotEmpty()) {
      return@launch
    }
    try {
      loading.value = Integer.MAX_VALUE
      responseState.value = null
      // A missing gender throws before any network call, and the catch below turns it into
      // gender_clothing_preferences_required.
      val genderClothingPreference = profileStore.selectedGender ?: throw NetworkException(
        HttpError.DEFAULT,
        HttpStatus.NOT_ACCEPTABLE,
      )
      val (codeVerifier, nonce) = authRepository.generateVerifierAndGetNonceCode()
      val signIn = authRepository.signIn(
        username = email,
        password = password,
        nonceCode = nonce,
        codeVerifier = codeVerifier,
      )
      // If signIn returns no id, the resulting exception lands in the generic catch and yields
      // FAILURE.
      val ocpId = signIn.ocpId!!
      val accessToken = signIn.accessToken
      val headers = mapOf(
        "Authorization" to authRepository.bearer(accessToken),
        "Nord-Brand-Code" to "TRUNK_CLUB",
        "Nord-Country-Code" to "US",
      )
      val completeAuth = authRepository.completeAuth(
        customerProfileId = ocpId,
        accessToken = accessToken,
        preference = genderClothingPreference,
        headers = headers,
      )
      val nosaAccount = completeAuth.toNosaAccount()
      finishAuthorize(nosaAccount)
      responseState.value = ResponseState.SUCCESS
    } catch (error: NetworkException) {
      log.logError(error)
      val errorString = when (error.errorCode) {
        HttpStatus.UNAUTHORIZED,
        HttpStatus.FORBIDDEN,
        -> "invalid_credentials"

        HttpStatus.NOT_ACCEPTABLE -> "gender_clothing_preferences_required"
        else -> "internal_error"
      }
      responseState.value = with(ResponseState) {
        HttpError(errorCode = errorString).asFailureState()
      }
    } catch (error: Exception) {
      responseState.value = ResponseState.FAILURE
      log.logError(error)
    } finally {
      loading.value = Integer.MAX_VALUE - 2
    }
  }

  /**
   * Validates gender and password rules but not names, so the account request carries only email
   * and password.
   */
  private fun upgradeStoreProfileAndLogin() = viewModelScope.launch {
    if (!isFormValid(false)) {
      return@launch
    }
    try {
      loading.value = Integer.MAX_VALUE
      responseState.value = null
      val genderClothingPreference = profileStore.selectedGender ?: throw NetworkException(
        HttpError.DEFAULT,
        HttpStatus.NOT_ACCEPTABLE,
      )
      val (codeVerifier, nonce) = authRepository.generateVerifierAndGetNonceCode()
      val accountHeaders = mapOf(
        "UserId" to codeVerifier,
      )
      val createAccount = CreateAccountRequest(
        codeVerifier = nonce,
        nordRequest = codeVerifier,
        email = email,
        password = password,
      )
      val (accessToken, ocpId) = authRepository.createAccount(
        headers = accountHeaders,
        body = createAccount,
      )
      val upgradeRequest = StoreProfileUpgradeRequest(
        tempBrandId = ocpId,
        email = email,
        gender = genderClothingPreference,
      )
      val completeAuth = authRepository.createDigitalProfile(
        customerProfileId = middleName ?: "",
        authToken = accessToken,
        ocpAccessToken = phoneNumber ?: "",
        body = upgradeRequest,
      )
      val nosaAccount = completeAuth.toNosaAccount()
      finishAuthorize(nosaAccount)
      responseState.value = ResponseState.SUCCESS
    } catch (error: NetworkException) {
      log.logError(error)
      // Only NOT_ACCEPTABLE gets its own code here; 401 and 403 fall into internal_error as well.
      val errorString = when (error.errorCode) {
        HttpStatus.NOT_ACCEPTABLE -> "gender_clothing_preferences_required"
        else -> "internal_error"
      }
      responseState.value = with(ResponseState) {
        HttpError(errorCode = errorString).asFailureState()
      }
    } catch (error: Exception) {
      responseState.value = ResponseState.FAILURE
      log.logError(error)
    } finally {
      loading.value = Integer.MAX_VALUE - 2
    }
  }

  /**
   * Runs three steps in order: fetch the web view cookie, sign in through memberManager with the
   * form credentials, then handle the member profile; any exception goes to the caller's catch, so
   * SUCCESS is never posted.
   */
  private suspend fun finishAuthorize(nosaAccount: NosaAccount) {
    memberAuthRepository.retrieveWebViewCookie(
      nosaAccount = nosaAccount,
    )
    memberManager.signInWithNosa(
      username = email,
      password = password,
      nosaAccount = nosaAccount,
    )
    memberAuthRepository.handleMemberProfile()
  }

  /**
   * Clears the previous outcome and returns right after launching a flow; results arrive later
   * through responseState and loading, and any unmatched flow does nothing.
   */
  fun submit() {
    responseState.value = null
    when (ocpFlow) {
      OcpFlow.SIGN_IN -> login()
      OcpFlow.SIGN_UP -> createAccount()
      OcpFlow.SIGN_UP_ON_SIGN_IN -> createTcMemberAndLogin()
      OcpFlow.STORE_PROFILE_UPGRADE -> upgradeStoreProfileAndLogin()
      else -> Unit
    }
  }

}
