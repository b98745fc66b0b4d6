/*
 * Plain holder that supplies the LiveData written by NoTrunkStateOwner's report method.
 */
package email

import androidx.lifecycle.MutableLiveData

class NoTrunkStateHolder : NoTrunkStateOwner {
    override val noTrunkState = MutableLiveData<String>()
}
