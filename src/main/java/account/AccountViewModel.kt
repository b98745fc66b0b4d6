/*
 * Holds the member's name, email and formatted phone as LiveData for the account layout, copied
 * from MemberManager's current profile whenever updateProfileData runs.
 */
package account

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalvobex.member.util.account.MemberManager
import javax.inject.Inject

class AccountViewModel @Inject constructor(private val memberManager: MemberManager) : ViewModel() {

    val name = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val phone = MutableLiveData<String>()

    @SuppressLint("DefaultLocale")
    fun updateProfileData() {
        val user = memberManager.memberProfile

        name.value = "${user?.firstName} ${user?.lastName}"
        email.value = user?.email

        val phoneNumber = user?.phoneNumber
        // Only the first ten characters are formatted: "0123456789" becomes "(012) 345-6789", and
        // any extra characters are dropped. Numbers of nine or fewer characters pass through
        // unchanged, and a missing number becomes an empty string.
        phone.value = if (phoneNumber != null && phoneNumber.length > 9) {
            String.format("(%s) %s-%s", phoneNumber.slice(0..2), phoneNumber.slice(3..5), phoneNumber.slice(6..9))
        } else {
            phoneNumber ?: ""
        }
    }
}
