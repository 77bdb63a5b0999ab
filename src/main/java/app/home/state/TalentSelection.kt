/*
 * Holds a user's chosen talent manager, talents and categories as keys read from JSON, plus option
 * lists assigned separately. It turns those keys into display labels, comma-joined names, list
 * positions and per-option flags for pickers. Each derived value matches the stored keys against
 * the matching option list, so the option lists need to be filled before these values are read.
 */
package app.home.state

import json.JsonKey

class TalentSelection {
    @JsonKey("talent_manager")
    var talentManager: String? = null
    @JsonKey("selected_talents")
    var selectedTalents: List<String>? = null
    @JsonKey("selected_categories")
    var selectedCategories:List<String>? = null
    var talentOptions: List<ProfInfoOption>? = null
    var managerOptions:List<ProfInfoOption>? = null
    /**
     * Returns the label of the first manager option whose value equals talentManager; with no
     * options or no match it falls back to the fixed text below.
     */
    val talentManagerName:String?
    get() {
        if (managerOptions !=null){
            for(option in managerOptions!!){
                if (talentManager== option.value){
                    return option.label
                }
            }
        }
        return "I don't know"

    }
    // searches managerOptions, but only when talentOptions is non-empty
    val talentManagerIndex:Int
    get() {
        if (!talentOptions.isNullOrEmpty()){
            // mLength is the last valid index, so an empty manager list gives -1 and skips the
            // scan.
            val mLength = managerOptions!!.size-1
            if (mLength>=0){
                var index = 0
                while (true){
                    // Linear scan: with three options and a match at the second, this returns 1;
                    // reaching index mLength without a match returns -1.
                    if (talentManager == managerOptions?.get(index)?.value){
                        return index
                    }
                    else{
                        if (index == mLength){
                            return -1
                        }
                        else{
                            index += 1
                        }
                    }
                }
            }
        }
        return -1

    }
    var categoryOptions: List<ProfInfoOption>? = null
    /**
     * For each selected key, in selection order, adds the name of every category option with that
     * key, then joins them with ", ". For example, selection ["b","a"] gives "B, A"; no selections
     * or no options gives an empty string.
     */
    val selectedCategoryNames: String
    get() {
        val mArray = ArrayList<String>()
        if (selectedCategories !=null){
            for(s in selectedCategories!!){
                if (categoryOptions==null){
                    continue
                }
                for (option in categoryOptions!!){
                    if (s==option.key){
                        mArray.add(option.name!!)
                    }
                }
            }
        }
        val names = mArray.joinToString<String>()
        return names
    }
    /**
     * Same as selectedCategoryNames, but matches against talentOptions and uses each option's
     * displayName.
     */
    val selectedTalentNames: String
        get() {
            val mArray = ArrayList<String>()
            if (selectedTalents !=null){
                for(s in selectedTalents!!){
                    if (talentOptions==null){
                        continue
                    }
                    for (option in talentOptions!!){
                        if (s==option.key){
                            mArray.add(option.displayName!!)
                        }
                    }
                }
            }
            val names = mArray.joinToString<String>()
            return names
        }
    // one flag per category option; filled only when talentOptions is non-empty
    val categorySelections: BooleanArray
    get() {
        // Sized from categoryOptions even when talentOptions is empty, in which case every flag
        // stays false.
        var sels: BooleanArray = BooleanArray(categoryOptions!!.size)
        if (!talentOptions.isNullOrEmpty()){
            val mLength = categoryOptions!!.size
            sels = BooleanArray(mLength)
            for(i in 0 until mLength){
                // Flag i is true when category option i's key is in selectedCategories; options
                // [a,b,c] with selection [c] give [false,false,true].
                sels[i] = selectedCategories!!.contains(categoryOptions!![i].key!!)
            }
        }
        return sels
    }
    /**
     * Same pattern for talents: flag i marks whether talent option i's key is in selectedTalents.
     */
    val talentSelections: BooleanArray
        get() {
            var sels: BooleanArray = BooleanArray(talentOptions!!.size)
            if (!talentOptions.isNullOrEmpty()){
                val mLength = talentOptions!!.size
                sels = BooleanArray(mLength)
                for(i in 0 until mLength){
                    sels!![i] = selectedTalents!!.contains(talentOptions!![i].key!!)
                }
            }
            return sels
        }

    /**
     * Read-only views of the option lists.
     */
    val talents: List<ProfInfoOption>? get() = talentOptions
    val categories: List<ProfInfoOption>? get() = categoryOptions
    val talentManagers: List<ProfInfoOption>? get() = managerOptions
}
