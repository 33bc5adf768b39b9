/*
 * Lets the user pick one or more document files from external storage and return them to the
 * calling screen. Once the read permission check passes, either at once in onCreate or later in
 * onRequestPermissionsResult, setDoc starts getDocFileTask. That task's background scan through
 * getFile fills fileList, and its onPostExecute builds DocAttachAdapter from the result. Taps
 * toggle files in multiDocSelectArrayList through multi_select, and the send button opens a
 * confirmation dialog whose positive answer returns the selection in onPositiveClick. A second
 * toolbar holds a SearchView whose text feeds the adapter's filter.
 */
package com.lannero.controller.activity

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.lannero.R
import com.lannero.controller.adapters.DocAttachAdapter
import com.lannero.model.ContactModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.AppUtil
import com.lannero.util.RecyclerItemClickListener
import com.lannero.util.interfaces.CommonDialogInterface

import java.io.File

/**
 * Implements CommonDialogInterface so the dialog opened from the send button calls back into
 * onPositiveClick or onNegativeClick here.
 */
class AttachMenuDocActivity : AppCompatActivity(),CommonDialogInterface {

    var toolbar: Toolbar?=null
    /**
     * Passed to AppUtil.checkPermission and matched in onRequestPermissionsResult to recognise the
     * answer to the storage request.
     */
    val PERMISSION_READ = 1
    private var appUtil: AppUtil?=null
    var booleanPermission: Boolean = false
    var dir: File?=null
    /**
     * Accumulator that getFile appends to on every recursive call and every scan. It is never
     * cleared, and it doubles as the reference list for skipping repeated file names.
     */
    var fileList:ArrayList<File> = ArrayList<File>()
    /**
     * The scan result; refreshAdapter resets the adapter's shown list to this one.
     */
    var docArrayList:ArrayList<File> = ArrayList<File>()
    /**
     * Current selection in tap order. It is replaced by a fresh list when a selection starts or
     * empties, so the adapter must be handed the new reference each time.
     */
    var multiDocSelectArrayList:ArrayList<File> = ArrayList<File>()

    lateinit var docRecyclerView:RecyclerView
    /**
     * Only assigned in getDocFileTask.onPostExecute, so any access before the scan finishes would
     * throw; the search listener checks isInitialized for this reason.
     */
    lateinit var docAttachAdapter: DocAttachAdapter

    /**
     * True while a selection is in progress; multi_select sets it back to false when the last file
     * is deselected.
     */
    var isMultiSelect = false
    /**
     * Key under which onPositiveClick stores the selected files in the result Intent.
     */
    val EXTRA_RESPONSE="EXTRA_RESPONSE"
    var lvPdf: ListView?=null

    /**
     * Separate toolbar holding the SearchView, shown and hidden through circleReveal on API 21+ or
     * by plain visibility changes otherwise.
     */
    var searchtollbar: Toolbar? = null
    var search_menu: Menu? = null
    var item_search:MenuItem? = null
    var tapToSendTxt: TextView? = null
    var sendBtn: ImageView? = null
    var progressCircular: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attach_menu_doc)
        appUtil = AppUtil()

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        tapToSendTxt = findViewById(R.id.tapToSendTxt)
        sendBtn = findViewById(R.id.sendBtn)
        progressCircular = findViewById(R.id.progressCircular)

        toolbar!!.setNavigationIcon(R.drawable.ic_back)
        toolbar!!.setNavigationOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                finish()
            }
        })

        setSearchToolbar()

        // If the check fails, nothing is listed until onRequestPermissionsResult receives a grant
        // and calls setDoc.
        if (appUtil!!.checkPermission(this@AttachMenuDocActivity, PERMISSION_READ)) {

            setDoc()
        }

        sendBtn!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View) {
                // Requires the starting Intent to carry extras, otherwise this throws; USER_NAME
                // defaults to "" and is only used in the prompt text.
                val extras = intent.extras!!
                val SENDER_NAME = extras.getString("USER_NAME","")

                var text = ""
                // Example: with 3 selected files the prompt reads Send 3 document to "name" ?, and
                // with one it names that file instead.
                if (multiDocSelectArrayList.size > 1){
                    text = "Send ${multiDocSelectArrayList.size} document to \"${SENDER_NAME}\" ?"
                }else if(multiDocSelectArrayList.size == 1){
                    text = "Send \" ${multiDocSelectArrayList[0].name} \" to \"${SENDER_NAME}\" ?"
                }
                // "Send" leads to onPositiveClick, which finishes the activity with the selection;
                // "No" leads to onNegativeClick.
                appUtil!!.showAlertDialog(this@AttachMenuDocActivity,
                    "",
                    "${text}", this@AttachMenuDocActivity,"Send","No")
            }
        })

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The inflated menu supplies the action_search item that onOptionsItemSelected uses to
        // open the search toolbar.
        menuInflater.inflate(R.menu.menu_home, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.action_search -> {
                // Circular reveal needs API 21, so older devices simply make the search toolbar
                // visible. Expanding the action view afterwards opens the SearchView's query
                // field.
                if (Build.VERSION.SDK_INT >= 21) {
                    circleReveal(R.id.searchToolbar,1,true,true)
                } else {
                    searchtollbar!!.visibility = View.VISIBLE
                }
                item_search!!.expandActionView()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setDoc(){
        // Must be looked up before the task starts, because onPostExecute sets the adapter on
        // docRecyclerView.
        docRecyclerView = findViewById(R.id.docRecyclerView) as RecyclerView

        docRecyclerView.itemAnimator = DefaultItemAnimator()

        booleanPermission = true
        // Runs the storage scan off the main thread; the list appears only when onPostExecute
        // fires.
        getDocFileTask(this@AttachMenuDocActivity!!).execute()

        // Tap and long press behave the same way: each starts a fresh selection if none is active,
        // then toggles the touched item.
        var list = object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (!isMultiSelect) {
                    multiDocSelectArrayList = ArrayList()
                    isMultiSelect = true
                }
                multi_select(position)
            }

            override fun onItemLongClick(view: View, position: Int) {
                if (!isMultiSelect) {
                    multiDocSelectArrayList = ArrayList()
                    isMultiSelect = true
                }
                multi_select(position)
            }
        }

        docRecyclerView.addOnItemTouchListener(RecyclerItemClickListener(this, docRecyclerView, list))


    }

    fun multi_select(position: Int){
        // Positions index the adapter's shown list, and a second tap on the same file removes it from the
        // selection.
        val file = docAttachAdapter.docFilterArrayList!![position]
        // contains and remove rely on File.equals, which compares path names.
        if (multiDocSelectArrayList.contains(file)){
            multiDocSelectArrayList.remove(file)
        }else{
            multiDocSelectArrayList.add(file)
        }

        // A non-empty selection shows its count, such as "2 selected", together with the send
        // button. Emptying it ends multi-select mode and hides the button.
        if (multiDocSelectArrayList.size > 0){
            tapToSendTxt!!.text = multiDocSelectArrayList.size.toString() + " selected"
            sendBtn!!.visibility = View.VISIBLE
        }else{
            isMultiSelect = false
            multiDocSelectArrayList = ArrayList()
            tapToSendTxt!!.text = "Tap To Select"
            sendBtn!!.visibility = View.GONE
        }
        refreshAdapter()

    }

    private fun refreshAdapter(){
        // Needed because multi_select may have swapped multiDocSelectArrayList for a new list,
        // which the adapter would not otherwise see.
        docAttachAdapter.selectedDocArrayList = multiDocSelectArrayList
        // Also resets the adapter's shown list to the whole scan, so a search filter no longer
        // applies after a selection change.
        docAttachAdapter.docFilterArrayList = docArrayList
        docAttachAdapter.notifyDataSetChanged()
    }

    // Recursively collects document files, skipping names already in the list
    private fun getFile(dir: File): ArrayList<File> {

        // listFiles returns null for unreadable directories or on I/O errors, and the null check
        // then skips that directory.
        val listFile = dir.listFiles()

        if (listFile != null && listFile.size > 0) {
            for (i in listFile.indices) {

                if (listFile[i].isDirectory) {
                    // The return value is ignored because every level of recursion appends into
                    // the same fileList field.
                    getFile(listFile[i])

                } else {
                    // The suffix match is case-sensitive, so a name such as REPORT.PDF is not
                    // collected.
                    if (listFile[i].name.endsWith(".pdf")
                        || listFile[i].name.endsWith(".doc")
                        || listFile[i].name.endsWith(".docx")
                        || listFile[i].name.endsWith(".txt")
                    ) {

                        // Compares bare names, not paths. For example, a.pdf found in two folders
                        // is kept only from the folder visited first. Each check walks the whole
                        // list, so the cost grows quadratically with the number of matches.
                        var booleanpdf = false

                        if (fileList.size!! > 0) {
                            for (j in 0 until fileList.size!!) {
                                if (fileList.get(j).name.equals(listFile[i].name)) {
                                    booleanpdf = true
                                } else {

                                }
                            }
                        } else {
                            booleanpdf = false
                        }

                        if (booleanpdf) {
                            booleanpdf = false
                        } else {
                            fileList.add(listFile[i])
                        }
                    }
                }
            }
        }
        // Returns the shared field itself, not a copy.
        return fileList
    }

    private fun setSearchToolbar() {
        // SEARCH VIEW
        searchtollbar = findViewById(R.id.searchToolbar)
        // Without a search toolbar in the layout, all search setup is skipped and only a log line
        // is written.
        if (searchtollbar != null) {

            searchtollbar!!.inflateMenu(R.menu.menu_search)
            search_menu = searchtollbar!!.menu

            // The search toolbar's navigation button hides it with a reverse reveal on API 21+, or
            // sets it GONE on older devices.
            searchtollbar!!.setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        circleReveal(R.id.searchToolbar,1,true,false)
                    } else {
                        searchtollbar!!.visibility = View.GONE
                    }
                }
            })


            item_search = search_menu!!.findItem(R.id.action_filter_search)

            item_search!!.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                // Collapsing the search action hides the search toolbar the same way its
                // navigation button does.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    if (Build.VERSION.SDK_INT >= 21) {
                        circleReveal(R.id.searchToolbar,1,true,false)
                    } else {
                        searchtollbar!!.visibility = View.GONE
                    }
                    return true
                }
            })

            // Must run after search_menu is set, since initSearchView reads the search item from
            // it.
            initSearchView()

        } else
            Log.d("toolbar", "setSearchtollbar: NULL")
    }

    /**
     * Places the circle's centre at the x of an action button, counted from the right edge, and
     * halfway down the view. The radius then grows from 0 to that x to show the view, or shrinks
     * from it to 0 to hide it.
     */
    fun circleReveal(viewID: Int, posFromRight: Int, containsOverflow: Boolean, isShow: Boolean) {
        val myView = findViewById<View>(viewID)
        var width = myView.width

        val anim: Animator

        // With posFromRight = 1 this subtracts half a button width, because 1*b - b/2 = b/2.
        // Example: width 1000, b 100 and overflow 60 give 1000 - 50 - 60 = 890, so cx is 890 and
        // the full radius is 890.
        if (posFromRight > 0)
            width -= posFromRight * resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) -
                    resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2
        if (containsOverflow)
            width -= resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material)

        var cx: Int = width
        var cy: Int = myView.getHeight() / 2

        if (isShow)
            anim = ViewAnimationUtils.createCircularReveal(
                myView,
                cx,
                cy,
                0f,
                width.toFloat()
            )
        else
            anim = ViewAnimationUtils.createCircularReveal(
                myView,
                cx,
                cy,
                width.toFloat(),
                0f
            )

        anim.duration = 220.toLong()

        // make the view invisible when the animation is done
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Only the hide animation changes visibility when it ends, setting INVISIBLE,
                // while the pre-21 path uses GONE.
                if (!isShow) {
                    super.onAnimationEnd(animation)
                    myView.visibility = View.INVISIBLE
                }
            }
        })
        // make the view visible and start the animation
        if (isShow)
            // The view is made visible before the animation starts so the reveal is drawn from its
            // first frame.
            myView.visibility = View.VISIBLE

        // start the animation
        anim.start()
    }

    private fun initSearchView() {
        // The cast requires the item's actionView to be the androidx SearchView.
        val searchView = search_menu!!.findItem(R.id.action_filter_search).actionView as SearchView

        searchView.setSubmitButtonEnabled(false)
        val closeButton = searchView.findViewById(R.id.search_close_btn) as ImageView
        closeButton.setImageResource(R.drawable.ic_close)
        val searchEditText = searchView.findViewById<View>(R.id.search_src_text) as EditText
        searchEditText.hint = "Search.."
        searchEditText.setHintTextColor(Color.DKGRAY)
        searchEditText.setTextColor(resources.getColor(R.color.colorPrimary))

        // This is the same view as searchEditText, cast to AutoCompleteTextView for the reflection
        // below.
        val mViewField = searchView.findViewById<View>(R.id.search_src_text) as AutoCompleteTextView
        try {

            // Sets the cursor drawable through a private TextView field. If the field is missing
            // or access is refused, the exception is only printed and the default cursor stays.
            val field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            field.isAccessible = true
            field.set(mViewField, R.drawable.search_cursor)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting only logs the query, since filtering already happens on every text
                // change.
                callSearch(query!!)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Uses docAttachAdapter, which is only assigned in onPostExecute after the
                // scan finishes, so nothing is filtered before then.
                if (this@AttachMenuDocActivity::docAttachAdapter.isInitialized) {
                    docAttachAdapter.getFilter().filter(newText)
                }
                return true
            }

            fun callSearch(query: String) {
                Log.i("query", "" + query)
            }

        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {

            PERMISSION_READ -> {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && (permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) || permissions[0].equals(Manifest.permission.READ_MEDIA_IMAGES))){
                    // A denial shows a toast and leaves the list empty; a grant starts the scan
                    // through setDoc.
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(applicationContext, "Please allow storage permission", Toast.LENGTH_LONG).show()
                    }else{
                        setDoc()
                    }
                }
            }
        }
    }

    override fun onPositiveClick() {
        val intent = Intent()
        // ArrayList and File are both Serializable, so the selection travels as a Serializable
        // extra.
        intent.putExtra(EXTRA_RESPONSE, multiDocSelectArrayList)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCustomPositiveClick(item: RoomDetailModel, contact: ContactModel) {
        TODO("Not yet implemented")
    }

    override fun onCustomRoomPositiveClick(
        item: GetRoomAllPostResponseModel.RoomIdModel,
        contact: ContactModel) {
        TODO("Not yet implemented")
    }

    /**
     * Declining does nothing here, so the selection is kept and the activity stays open.
     */
    override fun onNegativeClick(dialog: DialogInterface) {

    }

    /**
     * Holds a strong reference to the activity for the whole scan. onPreExecute and onPostExecute
     * run on the main thread, while doInBackground runs on a worker thread.
     */
    class getDocFileTask(val context: AttachMenuDocActivity) : AsyncTask<Void, Void, ArrayList<File>>() {
        override fun onPreExecute() {
            context.progressCircular!!.visibility = View.VISIBLE
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void): ArrayList<File>? {
            // Starts from the root of external storage and walks the whole tree through getFile,
            // which fills the activity's fileList from this worker thread.
            val root = Environment.getExternalStorageDirectory()
            var path = root.absolutePath

            return context.getFile(File(path))
        }

        override fun onPostExecute(result: ArrayList<File>?) {
            context.progressCircular!!.visibility = View.GONE
            // getFile returns fileList, so result is non-null here. The adapter receives the
            // current selection list, and docRecyclerView must already have been found in setDoc.
            context.docArrayList = result!!
            context.docAttachAdapter = DocAttachAdapter(context,context.docArrayList,context.multiDocSelectArrayList)
            context.docRecyclerView.adapter = context.docAttachAdapter

        }

    }
}
